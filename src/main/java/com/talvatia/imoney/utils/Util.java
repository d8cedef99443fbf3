/*
 * Device and update helpers: a per-install identifier kept in storage, a dotted-version comparison
 * against the installed versionName, the external download folder and a query-string builder.
 * getInstance builds a new Util on every call around the application context, so holding one never
 * keeps an activity alive. The static methods need no instance.
 */
package com.talvatia.imoney.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;

public class Util {

	private Context mContext;

	private Util(Context context) {
		mContext = context;
	}

	public static Util getInstance(Context context) {
		return new Util(context.getApplicationContext());
	}

	/**
	 * 设备标识：首次生成随机UUID并保存，之后一直使用它
	 */
	public String getImei() {
		String imei = UserUtil.getRandomIMEI(mContext);
		if (TextUtils.isEmpty(imei)) {
			imei = UUID.randomUUID().toString();
			UserUtil.saveRandomIMEI(mContext, imei);
		}
		return imei;
	}

	/**
	 * version 是否比已安装的版本新，逐段按数字比较
	 */
	public static boolean isNeedUpdate(Activity activity, String version) {
		String current;
		try {
			current = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package counts as no update.
			return false;
		}
		String[] news = version.trim().split("\\.");
		String[] olds = current.trim().split("\\.");
		for (int i = 0; i < Math.max(news.length, olds.length); i++) {
			// Missing parts count as 0. With 1.0 installed, "1.0.1" differs at the third part (1 >
			// 0) and gives true, while "1.0.0" ends equal and gives false. A non-numeric part
			// throws NumberFormatException out of this method.
			int n = i < news.length ? Integer.parseInt(news[i]) : 0;
			int o = i < olds.length ? Integer.parseInt(olds[i]) : 0;
			if (n != o) {
				return n > o;
			}
		}
		return false;
	}

	/**
	 * 下载目录，结尾不带 '/'
	 */
	public static String getCachePath() {
		return Environment.getExternalStorageDirectory().getPath() + "/iMoney";
	}

	public static String assembleUrl(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// The first entry gets '?' and later ones '&', in the map's iteration order. Keys and
			// values go in unencoded, and an empty map gives "".
			sb.append(sb.length() == 0 ? "?" : "&");
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return sb.toString();
	}
}
