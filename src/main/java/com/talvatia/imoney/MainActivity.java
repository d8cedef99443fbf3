/*
 * Main screen after login: it shows the app version, opens the web home page for the saved client
 * number when the layout is tapped, and turns incoming VIEW intents into share dialogs.
 * getShareParams loads the server's share parameters into mMap asynchronously. onNewIntent stores
 * the intent and calls initIntent, which parses the URI path, shows the waiting dialog and posts a
 * delayed message to mHandler. The handler builds the share URL for message 1 or 2 and opens the
 * dialog with mMap, and every case dismisses the waiting dialog. The back key sends the task to
 * the background instead of finishing.
 */
package com.talvatia.imoney;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatia.imoney.action.RequestAction;
import com.talvatia.imoney.action.ResultCallback;
import com.talvatia.imoney.model.AccountModel;
import com.talvatia.imoney.model.ParamsModel;
import com.talvatia.imoney.utils.DialogUtil;
import com.talvatia.imoney.utils.ILog;
import com.talvatia.imoney.utils.InterfaceUrls;
import com.talvatia.imoney.utils.Util;
import com.talvatia.imoney.wxapi.ShareHelper;
import com.umeng.socialize.sso.UMSsoHandler;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity {
	
	private final static String TAG="MainActivity"; 
	
	private LinearLayout layout_main;
	
	private Activity mContext;
	
	private AccountModel mAccountData = null;

	private String mClientNo = "";
	
	private String mUserId = "";

	private ShareHelper mShareHelper = null;

	private String mParams = "";

	/**
	 * Share parameters parsed from the server's JSON; null until getShareParams succeeds, and
	 * passed as they are to the share dialogs.
	 */
	Map<String, Map> mMap = null;
	
	private boolean isClose = false;

	private Dialog mWaitingDialog = null;

	/**
	 * Runs on the main thread after initIntent's delay, and each case dismisses mWaitingDialog,
	 * which initIntent showed.
	 */
	private Handler mHandler = new Handler() {

		@SuppressWarnings("rawtypes")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Case 1 URL-encodes the invite page with the promote code and sets it as
				// redirect_uri of a WeChat OAuth authorize link, so the shared link is an
				// authorization request that redirects to the invite page.
				String url = "http://www.service.example/diamonds/app/html/inviteHTML.do?promote_code="
						+ msg.obj;
				String promoteUrl = URLEncoder.encode(url);
				String newUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=WECHAT_APP_ID&redirect_uri="
						+ promoteUrl
						+ "&response_type=code&scope=snsapi_userinfo&state=STATE#wechat_redirect";
				DialogUtil.getInstance().shareDialog(mContext, newUrl, mMap);
				mWaitingDialog.dismiss();
				break;
			case 2:
				// Case 2 shares the invite-share page directly, without the OAuth wrapper.
				String url2 = "http://www.service.example/diamonds/app/html/inviteShareHTML.do?promote_code="
						+ msg.obj;
				DialogUtil.getInstance().shareDialogs(mContext, url2, mMap);
				mWaitingDialog.dismiss();
				break;
			case 3:
				// Case 3, a plain share return, only closes the waiting dialog.
				mWaitingDialog.dismiss();
				break;
			}
		}
	};

	private TextView txt_version;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		ILog.d(TAG, "onCreate ...........");
		setContentView(R.layout.activity_main);
		mContext = MainActivity.this;
		
		// 微信
		mShareHelper = ShareHelper.getInstance(MainActivity.this);

		layout_main = (LinearLayout) findViewById(R.id.layout_main);
		
		
		// Read once here as saved by LoadingActivity; later changes are not seen until the
		// activity is created again.
		mClientNo  = UserUtil.getClientNo(mContext);
		mUserId = UserUtil.getUserId(mContext);
		
		// Created in onCreate, before initIntent or onPause can show or dismiss it.
		mWaitingDialog = DialogUtil.getInstance().waitingDialog(mContext);
		
		txt_version = (TextView) findViewById(R.id.txt_version);
		// Stays empty if the package lookup fails, so the label shows just v.
		String version = "";
		try {
			version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		txt_version.setText("v" + version);
		
		getShareParams();
		
		layout_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps do nothing until a client number has been stored.
				if (!TextUtils.isEmpty(mClientNo)){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);

					// 自带的浏览器
					intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
					Uri content_url = Uri
							.parse("http://www.service.example/diamonds/app/html/index.do?client_no="
									+ mClientNo);
					intent.setData(content_url);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// 没有自带的浏览器时用其他浏览器
						intent.setComponent(null);
						startActivity(intent);
					}
				}
			}
		});
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ILog.d(TAG, "onNewIntent ...........");
		// setIntent is needed because initIntent reads getIntent, which would otherwise still
		// return the intent that first started the activity.
		setIntent(intent);
		initIntent();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/*
	 * 初始化数据
	 */
	private void initIntent(){
		
		// Called only from onNewIntent, so a VIEW intent that first creates this activity is not
		// parsed here.
		Intent intent = getIntent();
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String scheme = intent.getScheme();
            Uri uri = intent.getData();
            ILog.d(TAG, "scheme is :"+ scheme);
            mWaitingDialog.show();
            
            //分享过来获取的数据  
            String path = uri.getPath();
            // Drops the leading slash, then splits on &: the path /u&1&XYZ gives username u, appId
            // 1 and code XYZ, which posts message 1 carrying XYZ.
            path = path.substring(1,path.length());
            String[] datas = path.split("&");
            if (datas.length>2){
            	//说明是带有邀请码的
            	String username = datas[0];
            	String appId = datas[1];
            	String code = datas[2]; 
            	Message msg = mHandler.obtainMessage();
            	// appId 1 selects the OAuth invite link, and any other value selects the direct
            	// share link.
            	if (appId.equals("1")){
            		//邀请 
            		msg.what = 1;
            		msg.obj = code;
					mHandler.sendMessageDelayed(msg, 500);
            	}else{
            		//邀请好友
            		msg.what = 2;
            		msg.obj = code;
					mHandler.sendMessageDelayed(msg, 500);
            	}
            }else{
            	// With two or fewer parts this is a share return: the message carries appId, but
            	// case 3 ignores it and only dismisses after 1000 ms.
            	String username = datas[0];
            	String appId = datas.length > 1 ? datas[1] : "";
            	//分享
            	Message msg = mHandler.obtainMessage();
				msg.what = 3;
				msg.obj = appId;
				mHandler.sendMessageDelayed(msg, 1000);
            }
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the waiting dialog whenever the screen leaves the foreground.
		mWaitingDialog.dismiss();
	}

	private void getShareParams() {

		String imei = Util.getInstance(getApplicationContext()).getImei();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Method", InterfaceUrls.URL_GETPARAMS);

		RequestAction<ParamsModel> action = new RequestAction<ParamsModel>(
				mContext);
		action.requestGet("", map, ParamsModel.class, new ResultCallback() {

			@Override
			public void onStart() {
			}

			@Override
			public void exec(Object result) {
				mParams = ((ParamsModel) result).getMap();
				// fastjson turns the server's JSON string into the map used by the share dialogs;
				// on error mMap keeps its earlier value.
				mMap = JSON.parseObject(mParams, Map.class);
			}

			@Override
			public void error(String result) {
			}

			@Override
			public void onFinal() {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results from SSO login screens to the matching handler of ShareHelper's social
		// controller, and request codes without a handler are ignored.
		UMSsoHandler ssoHandler = ShareHelper.getInstance(mContext)
				.getmController().getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
       //按下键盘上返回按钮
		boolean isHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	          // Back moves the whole task to the background, keeps this activity alive and reports
	          // the key as handled.
	          moveTaskToBack(false); 
	          isHandled = true;
	    } else{
	    	isHandled = super.onKeyDown(keyCode, event);
	    }
        
        return isHandled;
	}

	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
}
