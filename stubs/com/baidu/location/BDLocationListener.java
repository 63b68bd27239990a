/* Stand-in for the Baidu location listener (part of the location device stand-in): receives each fix. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
