/*
 * Forwards to android.util.Log only while isOpen is true and the message is non-empty. isOpen
 * starts false and nothing shown here sets it, so both methods currently drop every message.
 */
package com.talvatia.imoney.utils;

import android.text.TextUtils;
import android.util.Log;

public class ILog {
	private static boolean isOpen = false;

	public static void e(String tag, String msg) {
		if (!TextUtils.isEmpty(msg) && isOpen) {
			Log.e(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (!TextUtils.isEmpty(msg) && isOpen) {
			Log.d(tag, msg);
		}
	}
}
