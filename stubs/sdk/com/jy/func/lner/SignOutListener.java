// Stand-in for an ad-wall SDK (can't be had): its sign-out listener.
package com.jy.func.lner;

public interface SignOutListener {
    void onError(int status);

    void onResponse();
}
