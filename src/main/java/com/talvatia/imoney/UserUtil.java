package com.talvatia.imoney;

import android.content.Context;
import android.content.SharedPreferences;

public class UserUtil {

	public static String SHARENAME_USER = "userShare";
	
	public static String MCLIENTNO = "MCLIENTNO";
	
	public static String USERID = "USERID";

	public static String getClientNo(Context context) {
		SharedPreferences spUser = context.getSharedPreferences(
				SHARENAME_USER, 0);
		String userType = spUser.getString(MCLIENTNO, "");
		return userType;
	}

	public static void setMCLIENTNO(Context context, String meID) {
		SharedPreferences spUser = context.getSharedPreferences(
				SHARENAME_USER, 0);
		spUser.edit().putString(MCLIENTNO, meID).commit();
	}
	
	
	public static String getUSERID(Context context) {
		SharedPreferences spUser = context.getSharedPreferences(
				SHARENAME_USER, 0);
		String userType = spUser.getString(USERID, "");
		return userType;
	}

	public static void setUSERID(Context context, String user_id) {
		SharedPreferences spUser = context.getSharedPreferences(
				SHARENAME_USER, 0);
		spUser.edit().putString(USERID, user_id).commit();
	}
	
}
