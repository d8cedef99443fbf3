/*
 * Reads and writes one string under a fixed key in the private "userShare" preferences file.
 * getRandomIMEI returns an empty string when nothing has been saved.
 */
package com.talvatia.imoney.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserUtil {
	public  static String SHARENAME_USER = "userShare";
	public  static String SHARE_KEY_RANDOM_UUID  = "SHARE_RANDOM_UUID";

	public static String getRandomIMEI(Context context) {
		SharedPreferences spUser = context.getSharedPreferences(SHARENAME_USER,
				Context.MODE_PRIVATE);
		return spUser.getString(SHARE_KEY_RANDOM_UUID, "");
	}

	public static void saveRandomIMEI(Context context, String str) {
		SharedPreferences spUser = context.getSharedPreferences(SHARENAME_USER,
				Context.MODE_PRIVATE);
		// commit writes to storage synchronously on the calling thread and returns a success flag,
		// which this method ignores.
		spUser.edit().putString(SHARE_KEY_RANDOM_UUID, str).commit();
	}
}
