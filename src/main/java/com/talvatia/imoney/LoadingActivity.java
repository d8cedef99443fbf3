/*
 * Startup screen that first checks for a client update, then logs in with the device IMEI and
 * hands off to MainActivity. onCreate calls checkUpdate; when the server returns no update data or
 * the request fails, a message is posted to mHandler, whose handler calls login whatever the
 * message code. login sends the IMEI, device model, a password cut from the IMEI and the channel
 * read from the APK. On success it tags the push registration with the account id, saves the
 * client number and user id through UserUtil, starts MainActivity and finishes itself.
 */
package com.talvatia.imoney;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvatia.imoney.action.RequestAction;
import com.talvatia.imoney.action.ResultCallback;
import com.talvatia.imoney.model.AccountModel;
import com.talvatia.imoney.model.UpdateJosn;
import com.talvatia.imoney.utils.ILog;
import com.talvatia.imoney.utils.InterfaceUrls;
import com.talvatia.imoney.utils.UpdateManager;
import com.talvatia.imoney.utils.Util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LoadingActivity extends Activity {

	private Activity mContext;

	/**
	 * Any message posted here starts login; checkUpdate posts one with what 1 after a 200 ms
	 * delay.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		
			//获取账户
			login();
		}
	};
	


	public Handler getmHandler() {
		return mHandler;
	}

	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		mContext = LoadingActivity.this;
		//检测更新
		checkUpdate();

	}

	private void login() {
		
		String imei = Util.getInstance(getApplicationContext()).getImei();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Method", InterfaceUrls.URL_LOGIN);
		map.put("imei", imei);
		map.put("model", Build.MODEL);
		// The password is the last six characters of the IMEI, so an IMEI ending in 123456 sends
		// 123456.
		map.put("password", imei.substring(imei.length() - 6));
		
		// The channel id comes from the name of a marker entry in the APK's META-INF directory;
		// see getChannelFromApk.
		map.put("promoterID", getChannelFromApk(mContext, "channel"));


		RequestAction<AccountModel> action = new RequestAction<AccountModel>(
				mContext);
		action.requestGet("", map, AccountModel.class, new ResultCallback() {

			@Override
			public void onStart() {
			}

			@Override
			public void exec(Object result) {
				AccountModel account = (AccountModel) result;
				
				//设置推送标签
				Set<String> set = new HashSet<String>();
				// The tag set holds just the account id, and a result code of 0 is only logged.
				set.add(account.getAccount().getId());
				JPushInterface.setTags(mContext, set, new TagAliasCallback() {
						
						@Override
						public void gotResult(int arg0, String arg1, Set<String> arg2) {
							if (arg0==0){
								ILog.d("MainActivity", "设置成功！");
							}
						}
					});
				
				// Persisting these lets MainActivity read the client number and user id from
				// SharedPreferences in its onCreate.
				UserUtil.setClientNo(mContext, account.getAccount()
						.getClient_no());
				UserUtil.setUserId(mContext, account.getAccount().getId());	
				
				Intent intent = new Intent(mContext,
						MainActivity.class);
				mContext.startActivity(intent);
				// Finishing keeps the loading screen off the back stack once MainActivity is up.
				mContext.finish();
			}

			@Override
			public void error(String result) {
				// On login failure the user stays on this screen with a short toast, and no retry
				// is scheduled here.
				Toast.makeText(mContext, "初始化失败", Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onFinal() {
			}
		});
	}


	private void checkUpdate() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Method", InterfaceUrls.URL_GETCLIENTUPDATE);
		map.put("type", "0");

		RequestAction<UpdateJosn> action = new RequestAction<UpdateJosn>(
				mContext);
		action.requestGet("", map, UpdateJosn.class, new ResultCallback() {

			@Override
			public void onStart() {
			}

			@Override
			public void exec(Object result) {
				UpdateJosn data = (UpdateJosn) result;
				UpdateJosn.UpdateModel model = data.getDatas();
				// With update data present, UpdateManager takes over with the force flag parsed
				// from its string, and this method posts no login message.
				if (model != null) {
					UpdateManager m = new UpdateManager(mContext);
					m.checkUpdateInfo(model, Integer.parseInt(model.getForce()));
				} else {
					// No update data: wait 200 ms, then the handler runs login.
					mHandler.sendEmptyMessageDelayed(1, 200);
				}
			}

			@Override
			public void error(String result) {
				// A failed update check does not block startup, because login is reached the same
				// way.
				mHandler.sendEmptyMessageDelayed(1, 200);
			}

			@Override
			public void onFinal() {
			}
		});
	}
	
	/**
	 * 获取apk中渠道id
	 * 
	 * @param ctx
	 * @param key
	 *            渠道 key
	 * @return 渠道码
	 */
	@SuppressLint("NewApi")
	public static String getChannelFromApk(Context ctx, String key) {
		// 从apk包中获取
		ApplicationInfo appinfo = ctx.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		// 注意这里：默认放在meta-inf/里， 所以需要再拼接一下
		String key_default = "META-INF/" + key;
		// Stays empty when no entry matches or the APK cannot be read, which yields an empty
		// channel.
		String ret = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// This is a prefix match, so the first entry whose name starts with META-INF/ plus
				// the key wins, e.g. META-INF/channel_abc.
				if (entryName.startsWith(key_default)) {
					ret = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Everything after the first underscore is the channel: META-INF/channel_abc gives abc and
		// META-INF/channel_a_b gives a_b, while a name without an underscore or an empty ret
		// splits into fewer than two parts and returns an empty string.
		String[] split = ret.split("_");
		String channel = "";
		if (split != null && split.length >= 2) {
			channel = ret.substring(split[0].length() + 1);
		}

		return channel;

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The JPush lifecycle calls pair with the onPause call below.
		JPushInterface.onResume(mContext);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    JPushInterface.onPause(mContext);
	}
	
	
}
