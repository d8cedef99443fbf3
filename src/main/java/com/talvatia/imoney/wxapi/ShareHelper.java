/*
 * Lazily creates one process-wide holder of a Umeng share controller. getInstance is synchronized,
 * so concurrent first calls still create a single instance, and its context argument is ignored.
 */
package com.talvatia.imoney.wxapi;

import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享：一个应用一个实例
 */
public class ShareHelper {

	private static ShareHelper mShareHelper = null;

	private final UMSocialService mController = new UMSocialService();

	private ShareHelper() {
	}

	public static synchronized ShareHelper getInstance(Context context) {
		if (mShareHelper == null) {
			mShareHelper = new ShareHelper();
		}
		return mShareHelper;
	}

	public UMSocialService getmController() {
		return mController;
	}

	/**
	 * 下一次 postShare 分享的标题、副标题、内容和链接
	 */
	public void setShareContent(String title, String subtitle, String content, String url) {
		mController.setShareContent(title, subtitle, content, url);
	}
}
