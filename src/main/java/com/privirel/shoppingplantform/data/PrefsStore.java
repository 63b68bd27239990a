/*
 * Wraps one private SharedPreferences file named "jiupindao" with typed getters and setters for
 * login state, the remember flag, telephone, type, count, the shop flag, address and coordinates.
 * Each save method opens its own editor and calls commit(), which writes synchronously; the
 * boolean it returns is ignored. Getters supply defaults when a key is absent: an empty string, 0
 * or false, except hasShops, which defaults to true. getTelephone returns the number only while
 * isLoggedIn() is true, whereas getStoredTelephone ignores login state.
 */
package com.privirel.shoppingplantform.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
	private SharedPreferences prefs;

	public PrefsStore(Context context) {
		this.prefs = context.getSharedPreferences("jiupindao", Context.MODE_PRIVATE);
	}

	public String getUserAddress() {
		return this.prefs.getString("userAddress", "");
	}

	public void saveType(int type) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("type", type);
		editor.commit();
	}

	public void saveRemember(Boolean rb) {
		SharedPreferences.Editor editor = this.prefs.edit();
		// The key is spelled "isRember", and any code reading the flag must use that exact key.
		editor.putBoolean("isRember", rb);
		editor.commit();
	}

	public void saveTelephone(String telephone) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("telephone", telephone);
		editor.commit();
	}

	public void saveHasShops(boolean hasShops) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("hasShops", hasShops);
		editor.commit();
	}

	/**
	 * @return 未登录时返回空串。
	 */
	public String getTelephone() {
		if (isLoggedIn()) {
			return this.prefs.getString("telephone", "");
		}
		return "";
	}

	public void saveCount(int count) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("count", count);
		editor.commit();
	}

	public void saveLogin(Boolean isLogin) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("isLogin", isLogin);
		editor.commit();
	}

	public void saveUserAddress(String address) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("userAddress", address);
		editor.commit();
	}

	public int getType() {
		return this.prefs.getInt("type", 0);
	}

	public void saveLatitude(String latitude) {
		SharedPreferences.Editor editor = this.prefs.edit();
		// String.valueOf on a null argument stores the text "null" rather than removing the key.
		// Longitude behaves the same way.
		editor.putString("Latitude", String.valueOf(latitude));
		editor.commit();
	}

	public Boolean isLoggedIn() {
		return this.prefs.getBoolean("isLogin", false);
	}

	public void saveLongitude(String longitude) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("Longitude", String.valueOf(longitude));
		editor.commit();
	}

	public String getStoredTelephone() {
		return this.prefs.getString("telephone", "");
	}

	public boolean hasShops() {
		return this.prefs.getBoolean("hasShops", true);
	}

	public int getCount() {
		return this.prefs.getInt("count", 0);
	}
}
