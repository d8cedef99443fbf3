/*
 * Receives activation results through the IActiveListener interface and ignores them, since both
 * handlers are empty and the given MainActivity is only stored.
 */
package com.talvatia.imoney;

import com.bb.dd.listener.IActiveListener;

/**
 * 积分墙激活回调，不做处理
 */
class ActiveCallback implements IActiveListener {
    final MainActivity mainActivity;

    ActiveCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void activeSuccess(int adsID, int packageID, String sk) {

    }

    @Override
    public void activeFailed(int arg0, int arg1, String arg2) {

    }
}
