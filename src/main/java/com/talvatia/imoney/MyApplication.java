/*
 * Application subclass whose only state is one static flag that any class can read or write.
 */
package com.talvatia.imoney;

import android.app.Application;

public class MyApplication extends Application {

	/** true while an update downloads */
	public static boolean isLoad = false;
}
