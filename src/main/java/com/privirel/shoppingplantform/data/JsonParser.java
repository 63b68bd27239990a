package com.privirel.shoppingplantform.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parsers return raw lists; parseCategories, parseBanners and parseJsonArray declare no
 * JSONException, so their implementations must handle bad JSON themselves.
 */
public interface JsonParser{
	public List parseOrders(String json) throws JSONException;
	public List parseProducts(String json) throws JSONException;
	public List parseCategories(String json);
	public List parseBanners(String json);
	public List parseCoupons(String json) throws JSONException;
	public List parseAddresses(String json) throws JSONException;
	public List parseComments(String json) throws JSONException;
	public List parseShops(String json) throws JSONException;
	public ArrayList parseJsonArray(JSONArray jsonArray);
}
