/*
 * Implements GMScoreCallBack with an empty onSuccess, so score notifications are dropped, and it
 * only stores the given MainActivity.
 */
package com.talvatia.imoney;

import android.content.Context;

import cn.gm.tasklist.GMScoreCallBack;

// 积分回调，不做处理
class ScoreCallback implements GMScoreCallBack {
    final MainActivity mainActivity;

    ScoreCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onSuccess(Context arg0, String arg1) {

    }
}
