/*
 * One MD5 pass over the UTF-8 bytes of password followed directly by key; a missing algorithm
 * becomes an unchecked IllegalStateException.
 */
package com.privirel.shoppingplantform.data;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：密码加上key后取MD5，返回32位小写十六进制串
 */
public class PasswordEncoder {

	public String encode(String password, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest((password + key).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff turns the signed byte into 0–255, so -1 prints as ff and 10
				// pads to 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
