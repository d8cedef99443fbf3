// Stand-in for an ad-wall SDK (can't be had): its score callback.
package cn.gm.tasklist;

import android.content.Context;

public interface GMScoreCallBack {
    void onSuccess(Context context, String result);
}
