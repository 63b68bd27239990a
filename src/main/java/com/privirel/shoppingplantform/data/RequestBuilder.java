package com.privirel.shoppingplantform.data;

import java.util.ArrayList;

import com.privirel.shoppingplantform.bean.Appraisal;

/**
 * Declares request-building helpers only; formats and encodings come from implementations.
 * Changing a signature here affects every implementation.
 */
public interface RequestBuilder {
	
	public abstract int addComment(Appraisal appraisal);
	
	/**
	 * Takes nine string fields by position, so callers and implementations rely on this exact
	 * order.
	 */
	public abstract String buildRequest(String addCommentId,
			String strId, 
			String strName,
			String addCommentIdValues,
			String productType,
			String buyProductSatisfaction,
			String deliverySpeed,
			String manner,
			String strValues) throws Exception;

	
	
	public abstract String findByPage(int result) throws Exception;
	public abstract String formatDate(String year, String month, String day) throws Exception;
	public abstract String encodeValue(String value) throws Exception;
	public abstract String buildParam(String key, int value) throws Exception;
	public abstract String buildPair(String prefix, String value) throws Exception;
	public abstract String buildTriple(String first, String second, String third) throws Exception;
	public abstract String buildQuad(String first, String second, String third, String fourth) throws Exception;
	public abstract String updateOrderItem(String first, String second, String third, String fourth, String fifth) throws Exception;
	public abstract String decodeValue(String value) throws Exception;
	public abstract String joinPair(String left, String right) throws Exception;
	public abstract String updateOrderItemStatus(String left, String middle, String right) throws Exception;
	public abstract String escapeValue(String value) throws Exception;
	public abstract boolean matchesValue(String left, String right);
	public abstract String trimValue(String value) throws Exception;
	public abstract String postEmptyForm(String value) throws Exception;
	public abstract String upperValue(String value) throws Exception;
	public abstract String lowerValue(String value) throws Exception;
	public abstract String wrapValue(String value) throws Exception;
	public abstract String quoteValue(String value) throws Exception;
	public abstract String unquoteValue(String value) throws Exception;
	public abstract String stripPrefix(String value) throws Exception;
	public abstract String stripSuffix(String value) throws Exception;
	public abstract String hashValue(String value) throws Exception;
	public abstract String md5Value(String value) throws Exception;
	/**
	 * Returns a raw ArrayList, so the element type is not checked at compile time.
	 */
	public abstract ArrayList splitValues(String value);

}
