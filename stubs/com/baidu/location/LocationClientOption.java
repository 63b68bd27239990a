/*
 * Stand-in for the Baidu location client's options (part of the location device stand-in): it keeps the mode,
 * the coordinate system and whether the fix carries an address.
 */
package com.baidu.location;

public class LocationClientOption {
	af mode;
	String coordinateType;
	boolean needAddress;

	public void a(af mode) {
		this.mode = mode;
	}

	public void a(String coordinateType) {
		this.coordinateType = coordinateType;
	}

	public void a(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
