/*
 * Keeps only resultStatus: "resultStatus={42};memo={}" yields "42", and without that item the
 * field stays null.
 */
package com.privirel.shoppingplantform.pay;

/**
 * 解析支付宝返回的结果串：resultStatus={...};memo={...};result={...}
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String rawResult) {
		for (String item : rawResult.split(";")) {
			if (item.startsWith("resultStatus={") && item.endsWith("}")) {
				resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
			}
		}
	}
}
