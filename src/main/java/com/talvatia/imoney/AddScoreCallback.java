/*
 * Receives score-add outcomes through AddScoreListener and drops them, since success and failure
 * handlers are empty and the stored MainActivity is not read.
 */
package com.talvatia.imoney;

import com.winad.android.offers.AddScoreListener;

/**
 * 积分墙加分回调，不做处理
 */
class AddScoreCallback implements AddScoreListener {
    final MainActivity mainActivity;

    AddScoreCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void addScoreSucceed(int arg0, int arg1, String sk) {

    }

    @Override
    public void addScoreFaild(String arg0) {

    }
}
