/*
 * Stand-in for the Baidu location client's options (part of the location device stand-in): it keeps the mode,
 * the coordinate system and whether the fix carries an address.
 */
package com.baidu.location;

public class LocationClientOption {
	/**
	 * Baidu's enum also has Battery_Saving and Device_Sensors.
	 */
	public enum LocationMode {
		Hight_Accuracy
	}

	LocationMode mode;
	String coordinateType;
	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void setCoorType(String coordinateType) {
		this.coordinateType = coordinateType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
