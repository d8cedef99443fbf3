/*
 * Builds share dialogs and a loading dialog for an Activity. Both share dialogs inflate a layout
 * and attach click handlers. Each handler reads text from nested maps in the supplied raw map,
 * passes it with the URL to ShareHelper.setShareContent, then posts to one SHARE_MEDIA target
 * through the Umeng controller with a listener that ignores the callbacks. waitingDialog returns
 * an animated-GIF dialog unshown, leaving show and dismiss to the caller. Callers reach the class
 * through getInstance.
 */
package com.talvatia.imoney.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.talvatia.imoney.R;
import com.talvatia.imoney.wxapi.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

public class DialogUtil {

	private static DialogUtil mDialogUtil = null;

	private DialogUtil() {
	}

	/**
	 * Creates the instance lazily on the first call and returns the same object afterwards.
	 */
	public static DialogUtil getInstance() {
		if (mDialogUtil == null) {
			synchronized (new Object()) {
				mDialogUtil = new DialogUtil();
			}
		}
		return mDialogUtil;
	}

	/**
	 * The map must hold maps under the keys "55" and "56". A missing entry causes a
	 * NullPointerException only when a button is clicked, not when the dialog opens.
	 */
	public void shareDialog(final Activity context, final String url,
			@SuppressWarnings("rawtypes") final Map map) {
		Dialog dialog= new Dialog(context, R.style.dialog_Translucent_NoTitle);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_share,
				null);
		dialog.setContentView(view);
		TextView weixin = (TextView) view.findViewById(R.id.txt_weixin);
		TextView qq = (TextView) view.findViewById(R.id.txt_qq);
		// This button posts to SHARE_MEDIA.WEIXIN.
		weixin.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("rawtypes")
			@Override
			public void onClick(View arg0) {
				// The first and third content arguments come from the nested maps via toString,
				// the second is empty and the fourth is the share URL.
				ShareHelper
				.getInstance(context)
				.setShareContent(
						((Map) map.get("55")).get("").toString(),
						"",
						((Map) map.get("56")).get("").toString(),
						url);
		
				ShareHelper.getInstance(context).getmController()
				.postShare(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {

					}
				});
			}
		});
		
		// This button builds the same content as the first, but posts to
		// SHARE_MEDIA.WEIXIN_CIRCLE.
		qq.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("rawtypes")
			@Override
			public void onClick(View arg0) {
				ShareHelper
				.getInstance(context)
				.setShareContent(
						((Map) map.get("55")).get("").toString(),
						"",
						((Map) map.get("56")).get("").toString(),
						url);
		
				ShareHelper.getInstance(context).getmController()
				.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {

					}
				});
			}
		});
		// The dialog is neither stored nor returned, so no caller can dismiss it in code.
		dialog.show();
	}

	/**
	 * Returns the dialog unshown; the caller shows and dismisses it around its work. The GIF is
	 * drawn at 300 by 300 with the COVER image type.
	 */
	public Dialog waitingDialog(final Activity context) {
		Dialog dialog= new Dialog(context, R.style.dialog_Translucent_NoTitle);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait,
				null);
		GifView gf1 = (GifView) view.findViewById(R.id.gif2);
		gf1.setGifImage(R.drawable.loading_pic);
		gf1.setShowDimension(300, 300);
		gf1.setGifImageType(GifView.GifImageType.COVER);
		dialog.setContentView(view);
		return dialog;
	}


	
	/**
	 * Five-target variant: every button gets its own MyClickListener with the same arguments, and
	 * the listener picks the target from the clicked view's id. The content comes from the map
	 * keys "34" and "33" instead of "55" and "56".
	 */
	public void shareDialogs(final Activity context, final String url,
			@SuppressWarnings("rawtypes") final Map map) {
		Dialog dialog= new Dialog(context, R.style.dialog_Translucent_NoTitle);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_list,
				null);
		dialog.setContentView(view);
		TextView weixin = (TextView) view.findViewById(R.id.txt_weixin);
		TextView txt_pengyouquan = (TextView) view.findViewById(R.id.txt_pengyouquan);
		TextView qq = (TextView) view.findViewById(R.id.txt_qq);
		TextView qqzone = (TextView) view.findViewById(R.id.txt_qqzone);
		TextView weibo = (TextView) view.findViewById(R.id.txt_weibo);
		weixin.setOnClickListener(new MyClickListener(context, url, map));
		txt_pengyouquan.setOnClickListener(new MyClickListener(context, url, map));
		qq.setOnClickListener(new MyClickListener(context, url, map));
		qqzone.setOnClickListener(new MyClickListener(context, url, map));
		weibo.setOnClickListener(new MyClickListener(context, url, map));
		dialog.show();
	}
	

	/**
	 * Non-static inner class, so each listener also holds a reference to the DialogUtil instance.
	 */
	public class MyClickListener implements View.OnClickListener {
		Activity mContext = null;
		String url = null;
		Map map = null;
		
		public MyClickListener(Activity context, String url, Map map) {
			mContext = context;
			this.url = url;
			this.map = map;
		}
		@SuppressWarnings("rawtypes")
		@Override
		public void onClick(View v) {
			// WEIXIN is the default, so any id not matched below still posts there.
			SHARE_MEDIA type = SHARE_MEDIA.WEIXIN;
			
			// For example, a tap on txt_qqzone selects QZONE, and a tap on txt_weibo selects SINA.
			switch (v.getId()) {
			case R.id.txt_weixin:
				type = SHARE_MEDIA.WEIXIN;
				break;
			case R.id.txt_qq:
				type = SHARE_MEDIA.QQ;
				break;
			case R.id.txt_pengyouquan:
				type = SHARE_MEDIA.WEIXIN_CIRCLE;
				break;
			case R.id.txt_qqzone:
				type = SHARE_MEDIA.QZONE;
				break;
			case R.id.txt_weibo:
				type = SHARE_MEDIA.SINA;
				break;

			default:
				break;
			}
			
			// Raw-map contract: the entries under "34" and "33" must be maps, or the click throws.
			ShareHelper.getInstance(mContext).setShareContent(
					((Map) map.get("34")).get("").toString(), "",
					((Map) map.get("33")).get("").toString(), url);
			
			ShareHelper.getInstance(mContext).getmController()
					.postShare(mContext, type, new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {

						}

						@Override
						public void onComplete(SHARE_MEDIA arg0, int arg1,
								SocializeEntity arg2) {

						}
					});
		}

	}
	
}
