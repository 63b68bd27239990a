/*
 * Lists the server operations the app calls, as abstract methods that take request fields as plain
 * strings or ints. Most return a String and declare throws Exception, so every caller needs a
 * try/catch. addComment, getNearbyShops and viewCommentByProduct instead return int, boolean and a
 * raw ArrayList and declare no checked exception. An implementation must provide all of these
 * methods to compile.
 */
package com.privirel.shoppingplantform.data;

import java.util.ArrayList;

import com.privirel.shoppingplantform.bean.Appraisal;

/**
 * Declares the back-end requests; ServerApi sends them.
 * Changing a signature here affects every implementation.
 */
public interface RequestBuilder {
	
	/**
	 * Takes the whole Appraisal bean instead of separate fields, so the implementation decides
	 * which of its values to send.
	 */
	public abstract int addComment(Appraisal appraisal);
	
	/**
	 * Takes nine string fields by position, so callers and implementations rely on this exact
	 * order.
	 */
	public abstract String shopRegist(String name,
			String phones, 
			String identimsg,
			String psw,
			String ID,
			String address,
			String card,
			String lat,
			String lon) throws Exception;

	
	
	/**
	 * Pages are addressed by an int here, while getSecondCategory pairs its int page with a
	 * product name.
	 */
	public abstract String findByPage(int currentPage) throws Exception;
	public abstract String saveUserCartGoods(String pid, String num, String phone) throws Exception;
	public abstract String judgeVerifyMsg(String phones) throws Exception;
	public abstract String getSecondCategory(String productName, int page) throws Exception;
	public abstract String userLogin(String phones, String psw) throws Exception;
	public abstract String userRegist(String phones, String token, String psw) throws Exception;
	public abstract String changePassword(String phones, String token, String type, String newPsw) throws Exception;
	public abstract String updateOrderItem(String productName, String buyPrice, String userTel,
			String orderAddress, String buyCount) throws Exception;
	public abstract String changePasswordVerify(String phones) throws Exception;
	public abstract String shopLogin(String phones, String psw) throws Exception;
	public abstract String updateOrderItemStatus(String orderState, String orderItemId, String shopTel) throws Exception;
	public abstract String productSearch(String productName) throws Exception;
	/**
	 * Coordinates are passed as strings, the same form as the lat and lon parameters of
	 * shopRegist.
	 */
	public abstract boolean getNearbyShops(String lat, String lon);
	/**
	 * postEmptyForm, getRaw and getMsg take a complete URL rather than named fields, so the caller
	 * builds the full address.
	 */
	public abstract String postEmptyForm(String url) throws Exception;
	public abstract String getCategory(String categoryName) throws Exception;
	public abstract String getRaw(String url) throws Exception;
	public abstract String getMsg(String url) throws Exception;
	public abstract String queryUserCartGoods(String userTel) throws Exception;
	/**
	 * cartGenerateOrder and batchDeleteGoods each take one string the caller must assemble
	 * beforehand, not separate fields.
	 */
	public abstract String cartGenerateOrder(String jsonStr) throws Exception;
	public abstract String batchDeleteGoods(String JsonStr) throws Exception;
	/**
	 * The ArrayList is raw, so the element type is not checked at compile time and callers must
	 * cast.
	 */
	public abstract ArrayList viewCommentByProduct(String productId);

}
