// Stand-in for an ad-wall SDK (can't be had): its activation listener.
package com.bb.dd.listener;

public interface IActiveListener {
    void activeSuccess(int adsID, int packageID, String sk);

    void activeFailed(int adsID, int packageID, String message);
}
