/*
 * Registers the device with the push service under an alias and a tag set, and turns the service's
 * numeric result codes into readable messages for logging. registerAlias builds the tags and
 * passes in a callback that calls back into errorMessage with the code it receives.
 */
package com.privirel.shoppingplantform.data;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

public class PushRegistrar {
	/**
	 * Code 0 gives the success message, and each listed 600x code gives its own message. Any other
	 * code, including gaps such as 6009 and 6010, falls to the generic default, so the result is
	 * never null.
	 */
	final String errorMessage(int code) {
	  String error = null;
	  
	  switch (code) {
	    case 0: {
	      error = "JPush注册成功";
	      break;
	    }
	    case 6001:
	      error = "无效的设置，tag/alias 不应参数都为 null";
	      break;
	    case 6002:
	      error = "设置超时";
	      break;
	    case 6003:
	      error = "alias 字符串不合法";
	      break;
	    case 6004:
	      error = "alias超长。最多 40个字节";
	      break;
	    case 6005:
	      error = "某一个 tag 字符串不合法";
	      break;
	    case 6006:
	      error = "某一个 tag 超长。一个 tag 最多 40个字节";
	      break;
	    case 6007:
	      error = "tags 数量超出限制。最多 100个";
	      break;
	    case 6008:
	      error = "tag/alias 超出总长度限制。总长度最多 1K 字节";
	      break;
	    case 6011:
	      error = "10s内设置tag或alias大于3次";
	      break;
	    default:
	      error = "其它错误";
	  }
	  return error;
	}
	
	/**
	 * Tags are the given tag plus "all"; LinkedHashSet keeps that order and holds only
	 * one entry if the tag is "all".
	 */
	public void registerAlias(Context c, String alias,String tag) {
		Set<String> tagSet = new LinkedHashSet<String>();
		tagSet.add(tag);	
		tagSet.add("all");
		// The application context is passed rather than the caller's context, and the result
		// arrives later through the callback.
		JPushInterface.setAliasAndTags(c.getApplicationContext(), alias, tagSet, new PushRegisterCallback(this));
	}
}
