/*
 * Lifecycle hooks: onStart, then exec or error, then onFinal.
 */
package com.talvatia.imoney.action;

public interface ResultCallback {
	void exec(Object object);
	void error(String Msg);
	void onStart();
	void onFinal();
}
