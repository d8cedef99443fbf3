/*
 * Stores and reads the client number and user id in the private SharedPreferences file named
 * userShare. The getters return an empty string when nothing has been saved.
 */
package com.talvatia.imoney;

import android.content.Context;
import android.content.SharedPreferences;

public class UserUtil {

	/**
	 * Renaming the file or the keys makes values saved earlier unreadable through these getters.
	 */
	public static String SHARENAME_USER = "userShare";
	
	public static String MCLIENTNO = "MCLIENTNO";
	
	public static String USERID = "USERID";

	public static String getClientNo(Context context) {
		SharedPreferences spUser = context.getSharedPreferences(
				SHARENAME_USER, Context.MODE_PRIVATE);
		return spUser.getString(MCLIENTNO, "");
	}

	public static void setClientNo(Context context, String clientNo) {
		SharedPreferences spUser = context.getSharedPreferences(
				SHARENAME_USER, Context.MODE_PRIVATE);
		// commit writes before returning, so the values LoadingActivity saves are in place before
		// it starts MainActivity.
		spUser.edit().putString(MCLIENTNO, clientNo).commit();
	}
	
	
	public static String getUserId(Context context) {
		SharedPreferences spUser = context.getSharedPreferences(
				SHARENAME_USER, Context.MODE_PRIVATE);
		return spUser.getString(USERID, "");
	}

	public static void setUserId(Context context, String user_id) {
		SharedPreferences spUser = context.getSharedPreferences(
				SHARENAME_USER, Context.MODE_PRIVATE);
		spUser.edit().putString(USERID, user_id).commit();
	}
	
}
