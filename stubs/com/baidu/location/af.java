/* Stand-in for the Baidu location mode (part of the location device stand-in). */
package com.baidu.location;

public enum af {
	Hight_Accuracy
}
