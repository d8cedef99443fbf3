/*
 * Sends typed GET and POST calls through the shared queue and drives a ResultCallback around each
 * one. onStart fires at once. After that, either exec gets the parsed object or error gets a fixed
 * message, and onFinal follows in both cases. GET parameters are wrapped by DES into the URL,
 * while POST parameters go as the form body. Each request is tagged with the bare url so pending
 * calls can be cancelled by that tag.
 */
package com.talvatia.imoney.action;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvatia.imoney.utils.Constant;
import com.talvatia.imoney.utils.DES;
import com.talvatia.imoney.utils.ILog;
import com.talvatia.imoney.utils.Util;

import java.util.Map;

public class RequestAction<T> {
	private RequestQueue mQueue = null;
	private static final String TAG = "RequestAction";

	/**
	 * Every instance takes the same singleton queue, so requests from all actions share its
	 * dispatcher threads and its cancel-by-tag.
	 */
	@SuppressWarnings("static-access")
	public RequestAction(Context ctx) {
		mQueue = BaseVolley.getInstance(ctx).getmQueue();
	}

	public RequestQueue getmQueue() {
		return mQueue;
	}

	public void requestGet(String url, Map<String, Object> params,
			Class<T> clasz, final ResultCallback callback) {
		callback.onStart();
		String urlParam = "";
		// If wrapping throws, the stack trace is only printed and urlParam stays empty. The
		// request is then still sent with no parameters.
		try {
			urlParam = new DES().wrapperParameter(params);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The caller's url comes first and Constant.baseUrl is appended after it, followed by the
		// wrapped parameters.
		String urlStr =  url + Constant.baseUrl + urlParam;
		// 使用GET方式获取
		MyRequest<T> getRequest = new MyRequest<T>(urlStr, null,
						clasz, new Response.Listener<T>() {
							@Override
							public void onResponse(T response) {
								callback.exec(response);
								callback.onFinal();
							}
					}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								callback.error("\u7f03\u6220\u7cb6\u5bee\u509a\u7236");
								ILog.e(TAG, "requestget error: " + error.toString());
								callback.onFinal();
							}
						});
		
		// Tagged with the url before anything is appended, so getmQueue().cancelAll(url) drops
		// every pending call made with that url.
		getRequest.setTag(url);
		mQueue.add(getRequest);
	}

	public void requestPost(String url, Map<String, String> params,Class<T> clasz, final ResultCallback callback) {
		callback.onStart();
		StringBuffer urlbuffer = new StringBuffer();
		// Built only for the debug log below. The request itself gets the bare url and sends
		// params through getParams.
		urlbuffer.append(url).append(Util.assembleUrl(params));
		ILog.d(TAG, "requestPost params: " + urlbuffer.toString());
		// 使用Post方式获取
		MyRequest<T> postRequest = new MyRequest<T>(url, Method.POST, params,
				clasz, new Response.Listener<T>() {
					@Override
					public void onResponse(T response) {
						callback.exec(response);
						callback.onFinal();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callback.error("\u7f03\u6220\u7cb6\u5bee\u509a\u7236");
						ILog.e(TAG, "requestPost error: " + error.toString());
						callback.onFinal();
					}
				});
		postRequest.setTag(url);
		mQueue.add(postRequest);
	}
}
