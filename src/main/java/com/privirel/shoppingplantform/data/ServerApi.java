/*
 * Sends the app's requests to the shop server over Apache HttpClient and returns what the server
 * answered. Every method builds its own DefaultHttpClient, posts UTF-8 form fields (or issues a
 * GET) to a path under HOST, and reads the whole response body into a string; HOST is the only
 * state they share. Results come back in three shapes: the raw body for the caller to parse, the
 * msg field of the body's result object, or a fallback value. The fallback shape is used by
 * getNearbyShops, viewCommentByProduct and addComment, which catch every failure and map it to a
 * default. The other methods pass network, HTTP and JSON errors up as exceptions, and every call
 * blocks its thread until the body has been read.
 */
package com.privirel.shoppingplantform.data;

import android.util.Log;

import com.privirel.shoppingplantform.bean.Appraisal;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

//http请求类，专门跟服务器交互

public class ServerApi implements RequestBuilder{
	/**
	 * Base address for every fixed endpoint, read once at class load from the jpd.host system
	 * property, with the literal used only when the property is unset. The value needs a scheme
	 * and port and no trailing slash, because paths such as /jpd/find.action are appended to it
	 * directly. getMsg, getRaw and postEmptyForm ignore it and use the caller's full URL.
	 */
	public static final String HOST = System.getProperty("jpd.host", "http://203.0.113.10:7777");
	
	/**
	 * 附近店铺接口：getNearbyShops.action
	 * @return result中的msg为1时返回true，否则（包括出错）返回false
	 */
	@Override
	public boolean getNearbyShops(String lat,String lon) {
		// Stays false unless the server answers msg == 1. A network error, a body that is not
		// JSON, a missing result or msg, or any other msg value all give false, and the rest of
		// the response is never read.
		boolean flag = false;

		try{
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(HOST + "/jpd/getNearbyShops.action");
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// The coordinates are sent exactly as the caller's strings, with no parsing or range
			// check.
			list.add(
					new BasicNameValuePair("userLat", lat));
			list.add(
					new BasicNameValuePair("userLon", lon));
			//支持中文编码
			httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			// execute blocks until the server replies, and EntityUtils.toString then consumes the
			// whole body into one string.
			HttpResponse responses = client.execute(httpPost);
			String responseResult = EntityUtils.toString(responses.getEntity());
			JSONObject jsonObject = new JSONObject(responseResult);
			//JSONObject取出数据
			JSONObject msg = jsonObject.getJSONObject("result");
			// getInt accepts a number or a numeric string and throws for anything else, which the
			// catch turns into false. For example, {"result":{"msg":1}} gives true and
			// {"result":{"msg":0}} gives false.
			if(msg.getInt("msg")==1){
				flag = true;
			}
		}catch(Exception e){
			flag=false;
		}
		return flag;
	}
	
	/**
	 * 分类接口：getCategory.action，返回服务器原始数据
	 */
	@Override
	public String getCategory(String categoryName) throws Exception {
		// Returns the body untouched, JSON or not, so the caller owns all parsing and any status
		// check; network errors propagate as exceptions.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/getCategory.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("categoryName", categoryName));
		// UTF-8 form encoding sends each Chinese character as its UTF-8 bytes in percent form, so
		// a two-character name becomes six %XX escapes.
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		return responseResult;
	}

	/**
	 * 根据商品二级分类分页得到商品：getSecondCategory.action，返回服务器原始数据
	 */
	@Override
	public String getSecondCategory(String productName, int page) throws Exception {
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/getSecondCategory.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("productName", productName));
		// page+"" writes the int in decimal, so 2 becomes "2"; no lower bound is checked, and 0 or
		// negative pages go out as given.
		list.add(
				new BasicNameValuePair("currentPage", page+""));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		return responseResult;
	}

	/**
	 * 店铺登录接口：shopLogin.action，返回result中的msg
	 */
	@Override
	public String shopLogin(String phones, String psw) throws Exception {
		// Unlike the raw-body methods, this one extracts result.msg and returns it as a string. If
		// the body lacks a result object or msg, getJSONObject or getString throws JSONException
		// to the caller instead of returning a default.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/shopLogin.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("shopTel", phones));
		list.add(
				new BasicNameValuePair("shopPassword", psw));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;

		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}

	/**
	 * 店铺注册接口：shopRegist.action，返回result中的msg
	 */
	@Override
	public String shopRegist(String name, String phones, String identimsg, String psw,
							   String ID,String address,String card,String lat,String lon) throws Exception {
		// The nine caller strings map one-to-one onto form fields. Only the key strings matter on
		// the wire, so renaming a parameter changes nothing, but editing a key such as shopaAipay
		// or shopLatitude changes what the server receives.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/shopRegist.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("shopName", name));
		list.add(
				new BasicNameValuePair("shopTel", phones));
		// identimsg goes out as userVerifyCode, the same key that userRegist and changePassword
		// use for their code argument.
		list.add(
				new BasicNameValuePair("userVerifyCode", identimsg));
		list.add(
				new BasicNameValuePair("shopPassword", psw));
		list.add(
				new BasicNameValuePair("shopIdno", ID));
		list.add(
				new BasicNameValuePair("shopAddress", address));
		list.add(
				new BasicNameValuePair("shopaAipay", card));
		list.add(
				new BasicNameValuePair("shopLatitude", lat));
		list.add(
				new BasicNameValuePair("shopLongitude", lon));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}

	/**
	 * 用户登录接口：userLogin.action，返回result中的msg
	 */
	@Override
		public String userLogin(String phones, String psw) throws Exception {
			// The phone and password travel as userTel and userPassword in the POST body rather
			// than in the URL, and the reply's result.msg is returned for the caller to interpret.
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(HOST + "/jpd/userLogin.action");
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(
					new BasicNameValuePair("userTel", phones));
			list.add(
					new BasicNameValuePair("userPassword", psw));
			httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			HttpResponse responses;
			responses = client.execute(httpPost);
			String responseResult = EntityUtils.toString(responses.getEntity());
			JSONObject jsonObject = new JSONObject(responseResult);
			//JSONObject取出数据
			JSONObject msg = jsonObject.getJSONObject("result");
			String result = msg.getString("msg");
			return result;
		}
	/**
	 * 注册信息接口：userRegist.action，返回result中的msg
	 */
	@Override
	public String userRegist(String phones, String token, String psw) throws Exception {
		// The token argument is sent as userVerifyCode, while phones and psw become userTel and
		// userPassword.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/userRegist.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("userTel", phones));
		list.add(
				new BasicNameValuePair("userPassword", psw));
		list.add(
				new BasicNameValuePair("userVerifyCode", token));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;}

	/**
	 * 修改密码前获取验证码：changePasswordVerify.action，返回result中的msg
	 */
	@Override
	public String changePasswordVerify(String phones) throws Exception {
		// Sends only the phone number, under the key phoneNumber rather than the userTel used by
		// the login and registration calls, and returns result.msg.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/changePasswordVerify.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("phoneNumber", phones));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}

	/**
	 * 验证修改密码：changePassword.action，返回result中的msg
	 */
	@Override
	public String changePassword(String phones, String token, String type, String newPsw) throws Exception {
		// type goes out unchanged as userType, alongside the phone number, code and new password.
		// None of the four values is checked locally, so the server alone judges them.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/changePassword.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("phoneNumber", phones));
		list.add(
				new BasicNameValuePair("userVerifyCode", token));
		list.add(
				new BasicNameValuePair("userType", type));
		list.add(
				new BasicNameValuePair("userChangedPassword", newPsw));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}

	/**
	 * 获取注册验证码：JudgeVerifyMsg.action，返回result中的msg
	 */
	@Override
	public String judgeVerifyMsg(String phones) throws Exception {
		// Builds the same single phoneNumber form as changePasswordVerify but posts to a different
		// action; both return result.msg as a string.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/JudgeVerifyMsg.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("phoneNumber", phones));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}

	/**
	 * 按商品ID查看评价：viewCommentByProduct.action
	 * @return msg为1时返回解析出的评价列表，否则（包括出错）返回空列表
	 */
	@Override
	public ArrayList<Appraisal> viewCommentByProduct(String productId) {
		// The product id and, later, the full response body are logged under the tag "info", so
		// every reply appears in logcat.
		Log.i("info", "评价商品ID="+productId);
		// Starts empty and is replaced only when msg == 1, so every failure path returns this
		// initial list.
		ArrayList<Appraisal> appraisalList = new ArrayList<Appraisal>();
		JSONObject result = null;
		try{
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(HOST + "/jpd/viewCommentByProduct.action");
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(
					new BasicNameValuePair("id_value", productId));
			httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			HttpResponse responses;
			responses = client.execute(httpPost);
			String responseResult = EntityUtils.toString(responses.getEntity());
			Log.i("info", "评价列表："+responseResult);
			JSONObject jsonObject = new JSONObject(responseResult);
			//JSONObject取出数据
			result = jsonObject.getJSONObject("result");
			// The comments are read from the array keyed orderList. If parseAppraisals throws, the
			// assignment never happens and the catch returns the still-empty list.
			if (result.getInt("msg")==1){
	         ResponseParser parser = new ResponseParser();
	        appraisalList = parser.parseAppraisals(result.getJSONArray("orderList"));
			}
			return appraisalList;
		} catch (Exception e) {
			// Any error, from the network to a missing orderList, is only printed, so the caller
			// sees the same empty list as for a product with no comments.
			e.printStackTrace();
			return appraisalList;
		}
		
	}

	/**
	 * 查询用户购物车商品：queryUserCartGoods.action（GET），返回服务器原始数据
	 */
	@Override
	public String queryUserCartGoods(String userTel) throws Exception {
		// Unlike the POST methods, this one puts the phone number in the query string, so it is
		// escaped by hand. URLEncoder maps a space to + and other unsafe characters to %XX, so "a
		// b" becomes "a+b".
		HttpClient client = new DefaultHttpClient();
		// String.valueOf turns a null userTel into the text "null", which is then sent as the
		// value instead of failing locally.
		HttpGet httpGet = new HttpGet(HOST + "/jpd/queryUserCartGoods.action?userTel="
				+ URLEncoder.encode(String.valueOf(userTel), "utf-8"));
		HttpResponse execute;
		String result="";
		execute = client.execute(httpGet);
		// The initial empty string is always overwritten here, or an exception escapes first, so
		// the caller gets either the raw body or an exception.
		result = EntityUtils.toString(execute.getEntity());
		return result;
	}

	/**
	 * 批量删除购物车中的商品：batchDeleteGoods.action，返回result中的msg
	 */
	@Override
	public String batchDeleteGoods(String JsonStr) throws Exception {
		// The JsonStr argument is sent as a single form field, not as a JSON request body. The
		// caller must already have serialised it, and form encoding escapes its braces and quotes,
		// so { becomes %7B.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/batchDeleteGoods.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("JsonStr", JsonStr));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
			responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}
	/**
	 * 提交购物车生成订单：cartGenerateOrder.action，返回result中的msg
	 * @param jsonStr
	 * @return
	 */
	@Override
	public String cartGenerateOrder(String jsonStr) throws Exception {
		// Uses the same single JsonStr form field as batchDeleteGoods, posted to a different
		// action, and returns result.msg as a string.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/cartGenerateOrder.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("JsonStr", jsonStr));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}

	/**
	 * 用户将商品加入购物车：saveUserCartGoods.action，返回result中的msg
	 */
	@Override
	public String saveUserCartGoods(String pid, String num, String phone) throws Exception {
		// The quantity arrives already as a string and is sent as number without parsing, so a
		// non-numeric value reaches the server unchanged.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/saveUserCartGoods.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("productId", pid));
		list.add(
				new BasicNameValuePair("number", num));
		list.add(
				new BasicNameValuePair("userTel", phone));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;

	}

	/**
	 * 商品搜索：productSearch.action，返回服务器原始数据
	 */
	@Override
	public String productSearch(String productName) throws Exception {
		// Uses the same productName key as getSecondCategory but sends no page, and returns the
		// body raw.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/productSearch.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("productName", productName));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		return responseResult;
	}

	/**
	 * 向指定地址发送GET请求，返回result中的msg
	 */
	@Override
	public String getMsg(String url) throws Exception {
		// The URL is used whole, with no HOST prefix and no escaping, so callers must pass an
		// absolute, already-encoded URL. HttpGet rejects a malformed one with
		// IllegalArgumentException.
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse responses;
		responses = client.execute(httpGet);
		String responseResult = EntityUtils.toString(responses.getEntity());
		// Performs the same result.msg extraction as the POST methods, so a non-JSON body throws
		// JSONException to the caller.
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}

	/**
	 * 向指定地址发送GET请求，返回服务器原始数据
	 */
	@Override
	public String getRaw(String url) throws Exception {
		// Sends the same request as getMsg but returns the body without parsing, which suits
		// replies that are not JSON or have no result object.
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse responses;
		responses = client.execute(httpGet);
		String responseResult = EntityUtils.toString(responses.getEntity());
		return responseResult;
	}

	/**
	 * 向指定地址发送空表单的POST请求，返回服务器原始数据
	 */
	@Override
	public String postEmptyForm(String url) throws Exception {
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		// The list stays empty, so the encoded body is an empty string, yet the form Content-Type
		// is still sent.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		return responseResult;
	}

	/**
	 * 分页查询：find.action，返回服务器原始数据
	 */
	@Override
	public String findByPage(int currentPage) throws Exception {
		// String.valueOf writes the page in decimal, so 10 becomes "10"; as in getSecondCategory,
		// the value is not range-checked.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/find.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("currentPage", String.valueOf(currentPage)));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		return responseResult;
	}

	/**
	 * 直接购买生成订单项：updateOrderItem.action，返回result中的msg
	 */
	@Override
	public String updateOrderItem(String productName, String buyPrice, String userTel,
								  String orderAddress, String buyCount) throws Exception {
		// The price and count are strings sent as given, so formatting such as "12.50" versus
		// "12.5" is left to the caller; result.msg is returned.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/updateOrderItem.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("productName", productName));
		list.add(
				new BasicNameValuePair("buyPrice", buyPrice));
		list.add(
				new BasicNameValuePair("userTel", userTel));
		list.add(
				new BasicNameValuePair("orderAddress", orderAddress));
		list.add(
				new BasicNameValuePair("buyCount", buyCount));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}

	/**
	 * 修改订单项状态：updateOrderItemStatus.action，返回result中的msg
	 */
	@Override
	public String updateOrderItemStatus(String orderState, String orderItemId, String shopTel) throws Exception {
		// orderState, orderItemId and shopTel are forwarded unchanged, and nothing here checks
		// which state values are allowed.
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST + "/jpd/updateOrderItemStatus.action");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(
				new BasicNameValuePair("orderState", orderState));
		list.add(
				new BasicNameValuePair("orderItemId", orderItemId));
		list.add(
				new BasicNameValuePair("shopTel", shopTel));
		httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8")); //支持中文编码
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		HttpResponse responses;
		responses = client.execute(httpPost);
		String responseResult = EntityUtils.toString(responses.getEntity());
		JSONObject jsonObject = new JSONObject(responseResult);
		//JSONObject取出数据
		JSONObject msg = jsonObject.getJSONObject("result");
		String result = msg.getString("msg");
		return result;
	}

	/**
	 * 提交评价：addComment.action
	 * @return result中的msg，出错时返回-1
	 */
	@Override
	public int addComment(Appraisal appraisal) {
		// This log call runs before the try block. A null appraisal therefore raises
		// NullPointerException to the caller instead of returning -1.
		Log.i("info", "评价："+appraisal.toString());
		// -1 is both the starting value and what every caught failure leaves behind, so it also
		// covers a server that itself answers msg -1.
		int status = -1;
		try{
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(HOST + "/jpd/addComment.action");
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// The product id and numeric ratings are turned into text with +"", so a quality of 5
			// is sent as "5".
			list.add(
					new BasicNameValuePair("id_value", appraisal.getProductId()+""));
			list.add(
					new BasicNameValuePair("user_name", appraisal.getUserPhone()));
			list.add(
					new BasicNameValuePair("content", appraisal.getValue()));
			// The three ranks come from different getters: the product rank from getQuality, the
			// express rank from getSpeed and the service rank from getManner.
			list.add(
					new BasicNameValuePair("comment_rank_product", appraisal.getQuality()+""));
			list.add(
					new BasicNameValuePair("comment_rank_express", appraisal.getSpeed()+""));
			list.add(
					new BasicNameValuePair("comment_rank_service", appraisal.getManner()+""));
			list.add(
					new BasicNameValuePair("order_id", appraisal.getOrderId()));
			//支持中文编码
			httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
			HttpResponse responses = client.execute(httpPost);
			String responseResult = EntityUtils.toString(responses.getEntity());
			// The full reply is logged before parsing, so a body that then fails to parse can
			// still be inspected in logcat.
			Log.i("info", "评价返回:"+responseResult);
			JSONObject jsonObject = new JSONObject(responseResult);
			// getInt on msg also accepts a numeric string such as "2", while a missing result or
			// msg jumps to the catch and leaves -1.
			JSONObject result = jsonObject.getJSONObject("result");
			//JSONObject取出数据
			status = result.getInt("msg");
		}catch(Exception e){
			status = -1;
			e.printStackTrace();
		}
		// Returns the server's code on success, or -1 after any caught error.
		return status;
	};

}
