/*
 * Turns a Volley response body into an object of a class the caller names, using fastjson, and
 * passes it to a success listener. The constructors fix the HTTP method, the form parameters and
 * the target class. Volley then asks getParams for the body, runs parseNetworkResponse off the
 * main thread, and calls deliverResponse with the result. Any decoding failure becomes a
 * ParseError, which goes to the error listener.
 */
package com.talvatia.imoney.action;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.talvatia.imoney.utils.ILog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MyRequest<T> extends Request<T> {
	private static final int SOCKET_TIMEOUT = 10*1000;
	private Map<String, String> mMap = null;
	private Response.Listener<T> mListener = null;
	private Class<T> clasz = null;
	private static final String TAG = "RequestAction";

	/**
	 * Always builds a GET. Use the other constructor to choose a method.
	 */
	public MyRequest(String url, Map<String, String> params, Class<T> clazz,Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		mListener = listener;
		clasz = clazz;
		mMap = params;
	}
	
	public MyRequest(String url, int method, Map<String, String> params, Class<T> clazz,Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
		clasz = clazz;
		mMap = params;
	}
	
	/**
	 * A null map means Volley builds no form body. RequestAction's GET path relies on this and
	 * passes null.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mMap;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result = null;
		try {
			// Decodes the bytes with the charset named in the response headers. A reply without
			// one falls back to Volley's default charset.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			ILog.d(TAG, "response :" + jsonString);
			// JSON that fastjson cannot map onto clasz throws here. The catch below takes every
			// Exception, so the failure becomes an error response rather than a crash.
			result = Response.success(JSON.parseObject(jsonString, clasz),HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception je) {
			result = Response.error(new ParseError(je));
		}
		return result;
	}

	// one retry, no backoff growth
	private final RetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT,1,1.0f);

	/**
	 * At most two attempts: the first waits 10 seconds on the socket, and a single retry follows
	 * if that attempt fails.
	 */
	@Override
	public RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}
	
	/**
	 * Runs on the thread the queue delivers to, which is the main thread for a default Volley
	 * queue, so listeners may touch the UI.
	 */
	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}
}
