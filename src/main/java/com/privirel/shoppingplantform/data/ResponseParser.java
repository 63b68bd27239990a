/*
 * Turns server JSON into display beans: Product lists for catalog pages, search, categories,
 * orders and the cart, CheckableLabel lists for category names, and Appraisal lists for comments.
 * Every string-based parser reads the top-level "result" object, and all but parseFindPage require
 * its "msg" to equal "1" before reading an array under "list" or "orderList". Catalog responses
 * use camelCase keys, order and cart responses use snake_case keys, and each Product parser
 * defaults a missing discount to 10. Error handling differs by method: some declare JSONException
 * and let it propagate, while others catch it and return null or a partial list, so callers must
 * handle null.
 */
package com.privirel.shoppingplantform.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.privirel.shoppingplantform.bean.Appraisal;
import com.privirel.shoppingplantform.bean.CheckableLabel;
import com.privirel.shoppingplantform.bean.Product;

/**
 * Holds no fields, so one instance can serve every call.
 */
public class ResponseParser implements JsonParser {
	
	@Override
	public ArrayList parseAppraisals(JSONArray jsonArray) {
		ArrayList appraisals = new ArrayList();
		// The try wraps the whole loop, so a missing required key stops parsing at that element
		// and returns the appraisals already added. For example, a bad third element yields a
		// two-item list.
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				Appraisal appraisal = new Appraisal();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				appraisal.setDate(jsonObject.getString("add_time"));
				// order_id and user_id are optional and default to "0" and 0. Every other key is
				// read with a get method and throws if it is absent.
				appraisal.setOrderId(jsonObject.optString("order_id", "0"));
				appraisal.setManner(jsonObject.getDouble("comment_rank_service"));
				// getInt also coerces a numeric string, so an id_value of "42" is read as 42.
				appraisal.setProductId(jsonObject.getInt("id_value"));
				appraisal.setQuality(jsonObject.getDouble("comment_rank_product"));
				appraisal.setSpeed(jsonObject.getDouble("comment_rank_express"));
				appraisal.setUserId(jsonObject.optInt("user_id", 0));
				appraisal.setUserPhone(jsonObject.getString("user_name"));
				appraisal.setValue(jsonObject.getString("content"));
				appraisals.add(appraisal);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return appraisals;

	}

	@Override
	public List parseFindPage(String response) throws JSONException {

		ArrayList shops = new ArrayList();

		// There is no msg check here: it reads result.orderList directly, and any missing key
		// throws JSONException to the caller.
		JSONObject result = new JSONObject(response);

		JSONObject orders = result.getJSONObject("result");

		JSONArray jsonArray = orders.getJSONArray("orderList");

		for (int j = 0; j < jsonArray.length(); j++) {
			Product shop = new Product();
			JSONObject jsonObject = jsonArray.getJSONObject(j);
			shop.setName(jsonObject.getString("productName"));
			shop.setNumber(jsonObject.getString("productCount"));
			shop.setPrice(jsonObject.getString("productPrice"));
			shop.setDescription(jsonObject.getString("productDescription"));
			shop.setHasSales(jsonObject.getString("productHasSale"));
			// optDouble returns 10 when productDiscount is absent or not numeric.
			shop.setDiscount(jsonObject.optDouble("productDiscount", 10));
			shop.setRule(jsonObject.getString("productSpec"));
			shop.setContent(jsonObject.getString("productVolume"));
			shop.setPath(jsonObject.getString("productImageUrl"));
			shop.setId(jsonObject.getString("productId"));
			shop.setItemDetail(jsonObject.getString("productDetailDescription"));
			shops.add(shop);
		}

		return shops;
	}

	@Override
	public List parseShopOrders(String response) throws JSONException {

		JSONObject orders;
		ArrayList<Product> allProducts = new ArrayList<Product>();

		JSONObject result = new JSONObject(response);

		orders = result.getJSONObject("result");

		// getString throws if msg is absent. Any value other than "1" returns null, not an empty
		// list.
		if (orders.getString("msg").equals("1")) {
			JSONArray jsonArray = orders.getJSONArray("orderList");

			for (int i = 0; i < jsonArray.length(); i++) {
				Product shop = new Product();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				shop.setName(jsonObject.getString("product_name"));
				shop.setNumber(jsonObject.getString("buy_count"));
				shop.setPrice(jsonObject.getString("buy_price"));
				// shipment_status becomes the bean's state, which only the order parsers fill.
				shop.setState(jsonObject.getString("shipment_status"));
				shop.setDescription(jsonObject
						.getString("product_description"));
				shop.setDiscount(jsonObject.optDouble("product_discount", 10));
				shop.setRule(jsonObject.getString("product_spec"));
				shop.setPath(jsonObject.getString("product_image_url"));
				shop.setUserTel(jsonObject.getString("user_tel"));
				shop.setUserAddress(jsonObject.getString("order_address"));
				// The bean's id field here holds the order id and not a product id.
				shop.setId(jsonObject.getString("order_id"));
				allProducts.add(shop);
			}

			return allProducts;

		} else {
			return null;
		}

	}

	@Override
	public List parseUserOrders(String response) {
		ArrayList categories = new ArrayList();
		// Logs the whole response at info level before parsing.
		Log.i("info", "我的订单："+response);
		try {
			JSONObject result = new JSONObject(response);
			JSONObject orders = result.getJSONObject("result");
			// When msg is not "1", control falls through to the final return and yields the empty
			// list, unlike parseShopOrders, which returns null.
			if (orders.getString("msg").equals("1")) {
				JSONArray jsonArray = orders.getJSONArray("orderList");
				for (int j = 0; j < jsonArray.length(); j++) {
					Product category = new Product();
					JSONObject jsonObject = jsonArray.getJSONObject(j);
					category.setName(jsonObject.getString("product_name"));
					category.setNumber(jsonObject.getString("buy_count"));
					category.setPrice(jsonObject.getString("product_price"));
					category.setState(jsonObject.getString("shipment_status"));
					category.setItemDetail(jsonObject.getString("product_detail_description"));
					category.setDescription(jsonObject.getString("product_description"));
					// Price is set twice in this loop; buy_price, read last, is the value the bean
					// keeps.
					category.setPrice(jsonObject.getString("buy_price"));
					category.setHasSales(jsonObject.getString("product_hasSale"));
					category.setDiscount(jsonObject.optDouble("product_discount", 10));
					category.setRule(jsonObject.getString("product_spec"));
					category.setPath(jsonObject.getString("product_image_url"));
					category.setId(jsonObject.getString("order_id"));
					// product_id is optional and falls back to "0", and it is stored separately
					// from the order id set just above.
					String productId=jsonObject.optString("product_id", "0");
					Log.i("info", "我的订单-商品ID="+productId);
					category.setProductId(productId);
					categories.add(category);
				}

				return categories;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a missing key, discards the partial list and returns null.
			categories = null;
		}
		return categories;
	}

	@Override
	public List parseSearchResults(String response) {

		JSONObject jsonObject;
		ArrayList banners = new ArrayList();
		try {
			JSONObject result = new JSONObject(response);
			jsonObject = result.getJSONObject("result");
			if (jsonObject.getString("msg").equals("1")) {
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				// Maps the same camelCase product keys as parseIndexProducts, with the id set
				// first.
				for (int i = 0; i < jsonArray.length(); i++) {
					Product banner = new Product();
					JSONObject object = jsonArray.getJSONObject(i);
					banner.setId(object.getString("productId"));
					banner.setName(object.getString("productName"));
					banner.setNumber(object.getString("productCount"));
					banner.setPrice(object.getString("productPrice"));
					banner.setDescription(object.getString("productDescription"));
					banner.setHasSales(object.getString("productHasSale"));
					banner.setDiscount(object.optDouble("productDiscount",10));
					banner.setRule(object.getString("productSpec"));
					banner.setContent(object.getString("productVolume"));
					banner.setPath(object.getString("productImageUrl"));
					banner.setItemDetail(object.getString("productDetailDescription"));
					banners.add(banner);

				}
				return banners;
			}
			// Only reached when msg is not "1".
			banners = null;
		} catch (Exception e) {
			e.printStackTrace();
			// A malformed response or a missing key also ends in null, the same result as msg not
			// being "1".
			banners = null;
		}
		return banners;
	}

	@Override
	public List parseIndexProducts(String response) throws JSONException {

		JSONObject orders;
		ArrayList<Product> allProducts = new ArrayList<Product>();

		JSONObject result = new JSONObject(response);

		orders = result.getJSONObject("result");

		// Same contract as parseShopOrders, but it reads the "list" array with camelCase product
		// keys. A missing key inside an element throws JSONException.
		if (orders.getString("msg").equals("1")) {
			JSONArray jsonArray = orders.getJSONArray("list");

			for (int i = 0; i < jsonArray.length(); i++) {
				Product shop = new Product();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				shop.setName(jsonObject.getString("productName"));
				shop.setNumber(jsonObject.getString("productCount"));
				shop.setPrice(jsonObject.getString("productPrice"));
				shop.setDescription(jsonObject.getString("productDescription"));
				shop.setHasSales(jsonObject.getString("productHasSale"));
				shop.setDiscount(jsonObject.optDouble("productDiscount", 10));
				shop.setRule(jsonObject.getString("productSpec"));
				shop.setContent(jsonObject.getString("productVolume"));
				shop.setPath(jsonObject.getString("productImageUrl"));
				shop.setId(jsonObject.getString("productId"));
				shop.setItemDetail(jsonObject.getString("productDetailDescription"));			
				allProducts.add(shop);
			}

			return allProducts;

		} else {
			return null;
		}

	}

	@Override
	public List parseCategories(String response) throws JSONException {

		ArrayList addresses = new ArrayList();

		JSONObject result = new JSONObject(response);

		JSONObject jsonObject;

		jsonObject = result.getJSONObject("result");

		if (jsonObject.getString("msg").equals("1")) {
			JSONArray jsonArray = jsonObject.getJSONArray("list");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				// Only categoryName is read from each element. Each name becomes its own
				// CheckableLabel, in server order.
				CheckableLabel categoryName = new CheckableLabel(
						object.getString("categoryName"));
				addresses.add(categoryName);

			}
			return addresses;
		} else {
			return null;
		}

	}

	@Override
	public List parseCategoryProducts(String response) throws JSONException {

		ArrayList<Product> allProducts = new ArrayList<Product>();

		JSONObject result = new JSONObject(response);

		JSONObject orders;

		orders = result.getJSONObject("result");

		if (orders.getString("msg").equals("1")) {
			JSONArray jsonArray = orders.getJSONArray("list");

			// An empty list returns null, the same as msg not being "1", so callers cannot tell
			// the two cases apart.
			if (jsonArray.length() == 0) {
				return null;
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					Product shop = new Product();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					shop.setName(jsonObject.getString("productName"));
					shop.setNumber(jsonObject.getString("productCount"));
					shop.setPrice(jsonObject.getString("productPrice"));
					shop.setDescription(jsonObject
							.getString("productDescription"));
					shop.setHasSales(jsonObject.getString("productHasSale"));
					shop.setDiscount(jsonObject.optDouble("productDiscount", 10));
					shop.setRule(jsonObject.getString("productSpec"));
					shop.setContent(jsonObject.getString("productVolume"));
					shop.setPath(jsonObject.getString("productImageUrl"));
					shop.setId(jsonObject.getString("productId"));
					shop.setItemDetail(jsonObject.getString("productDetailDescription"));					
					allProducts.add(shop);
				}

				return allProducts;

			}

		} else {
			return null;
		}

	}

	@Override
	public List parseCartGoods(String response) throws JSONException {

		ArrayList shops = new ArrayList();

		JSONObject result = new JSONObject(response);

		JSONObject orders = result.getJSONObject("result");
		if (orders.getString("msg").equals("1")) {
			JSONArray jsonArray = orders.getJSONArray("orderList");
			for (int j = 0; j < jsonArray.length(); j++) {
				Product shop = new Product();
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				shop.setName(jsonObject.getString("product_name"));
				shop.setRule(jsonObject.getString("product_spec"));
				shop.setDiscount(jsonObject.optDouble("product_discount", 10));
				shop.setPath(jsonObject.getString("product_image_url"));
				shop.setPrice(jsonObject.getString("product_price"));
				// id holds goods_id and productId holds product_id, so the cart keeps both
				// identifiers.
				shop.setId(jsonObject.getString("goods_id"));
				shop.setProductId(jsonObject.getString("product_id"));
				// number is read with getInt, so a non-numeric value throws JSONException and
				// aborts the whole parse.
				shop.setCount(jsonObject.getInt("number"));

				shops.add(shop);
			}

			return shops;
		} else {
			return null;
		}
	}
}
