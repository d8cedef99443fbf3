/*
 * Receives reward-claim notifications through ReceiveNotifier and discards them, since
 * GetReceiveResponse is empty and the stored MainActivity is not read.
 */
package com.talvatia.imoney;

import com.datouniao.AdPublisher.ReceiveNotifier;

/**
 * 积分墙领取回调，不做处理
 */
class ReceiveCallback implements ReceiveNotifier {
    final MainActivity mainActivity;

    ReceiveCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void GetReceiveResponse(String _currencyName, float _ReceiveAmount, float _WallAmount, String _msg,
            String sk) {

    }
}
