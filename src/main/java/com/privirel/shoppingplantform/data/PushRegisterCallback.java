package com.privirel.shoppingplantform.data;

import android.util.Log;

import java.util.Set;

/**
 * Only logs the outcome under the tag "JPush_Register"; nothing is retried on failure.
 */
class PushRegisterCallback implements cn.jpush.android.b.h {
	final PushRegistrar registrar;

	PushRegisterCallback(PushRegistrar pushRegistrar) {
		registrar = pushRegistrar;
	}

	@Override
	public void a(int result, String alias, Set tagSet) {
		String errorMessage = registrar.errorMessage(result);
		Log.i("JPush_Register", errorMessage);
	}
}
