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
	 * order. This overload returns a String, while the Appraisal overload returns an int.
	 */
	public abstract String addComment(String addCommentId,
			String strId, 
			String strName,
			String addCommentIdValues,
			String productType,
			String buyProductSatisfaction,
			String deliverySpeed,
			String manner,
			String strValues);

	
	
	public abstract String formatCount(int result);
	public abstract String formatDate(String year, String month, String day);
	public abstract String encodeValue(String value);
	public abstract String buildParam(String key, int value);
	public abstract String buildPair(String prefix, String value);
	public abstract String buildTriple(String first, String second, String third);
	public abstract String buildQuad(String first, String second, String third, String fourth);
	public abstract String buildQuint(String first, String second, String third, String fourth, String fifth);
	public abstract String decodeValue(String value);
	public abstract String joinPair(String left, String right);
	public abstract String joinTriple(String left, String middle, String right);
	public abstract String escapeValue(String value);
	public abstract boolean matchesValue(String left, String right);
	public abstract String trimValue(String value);
	public abstract String normalizeValue(String value);
	public abstract String upperValue(String value);
	public abstract String lowerValue(String value);
	public abstract String wrapValue(String value);
	public abstract String quoteValue(String value);
	public abstract String unquoteValue(String value);
	public abstract String stripPrefix(String value);
	public abstract String stripSuffix(String value);
	public abstract String hashValue(String value);
	public abstract String md5Value(String value);
	/**
	 * Returns a raw ArrayList, so the element type is not checked at compile time.
	 */
	public abstract ArrayList splitValues(String value);

}
