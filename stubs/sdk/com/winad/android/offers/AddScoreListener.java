// Stand-in for an ad-wall SDK (can't be had): its score listener.
package com.winad.android.offers;

public interface AddScoreListener {
    void addScoreSucceed(int score, int total, String sk);

    void addScoreFaild(String message);
}
