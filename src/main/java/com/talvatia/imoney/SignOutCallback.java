/*
 * Listens for sign-out responses and errors via SignOutListener and ignores both, keeping only the
 * MainActivity reference passed to its constructor.
 */
package com.talvatia.imoney;

import com.jy.func.lner.SignOutListener;

/**
 * 退出/注销回调，不做处理
 */
class SignOutCallback implements SignOutListener {
    final MainActivity mainActivity;
    
    SignOutCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onError(int status) {
    }

    @Override
    public void onResponse() {
    }
}
