package com.privirel.shoppingplantform.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parsers return raw lists; parseUserOrders, parseSearchResults and parseAppraisals declare no
 * JSONException, so their implementations must handle bad JSON themselves.
 */
public interface JsonParser{
	public List parseFindPage(String json) throws JSONException;
	public List parseShopOrders(String json) throws JSONException;
	public List parseUserOrders(String json);
	public List parseSearchResults(String json);
	public List parseIndexProducts(String json) throws JSONException;
	public List parseCategories(String json) throws JSONException;
	public List parseCategoryProducts(String json) throws JSONException;
	public List parseCartGoods(String json) throws JSONException;
	public ArrayList parseAppraisals(JSONArray jsonArray);
}
