/*
 * Logs the message for the result code that the push service returns after an alias-and-tags
 * registration, under one fixed log tag.
 */
package com.privirel.shoppingplantform.data;

import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class PushRegisterCallback implements TagAliasCallback {
	final PushRegistrar registrar;

	PushRegisterCallback(PushRegistrar pushRegistrar) {
		registrar = pushRegistrar;
	}

	@Override
	public void gotResult(int result, String alias, Set<String> tagSet) {
		String errorMessage = registrar.errorMessage(result);
		Log.i("JPush_Register", errorMessage);
	}
}
