/* Stand-in for the Baidu location service (part of the location device stand-in); the app only creates it. */
package com.baidu.location;

import android.content.Context;

public class p {
	public p(Context context) {
	}
}
