/*
 * Holds one process-wide Volley request queue, created on the first getInstance call. Every later
 * call returns that same instance and ignores the Context it is given.
 */
package com.talvatia.imoney.action;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class BaseVolley {
	private static BaseVolley mVolley = null;
	private RequestQueue mQueue = null;
	
	private BaseVolley(Context ctx){
		mQueue = Volley.newRequestQueue(ctx);
	}
	
	public static BaseVolley getInstance(Context ctx) {
		if(null != mVolley) {
			return mVolley;
		} else {
			mVolley = new BaseVolley(ctx);
			return mVolley;
		}
	}
	
	
	public RequestQueue getmQueue() {
		return mQueue;
	}
}
