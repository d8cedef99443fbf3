// Stand-in for the Umeng social-share SDK (the share service can't be had): postShare
// logs the share it was asked for, keeps it as the last share and reports it done.
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Arrays;
import java.util.List;

public class UMSocialService {

    public static final int STATUS_OK = 200;

    private final SocializeConfig config = new SocializeConfig();
    private String title = "";
    private String subtitle = "";
    private String content = "";
    private String url = "";
    private List<String> lastShare = null;

    public SocializeConfig getConfig() {
        return config;
    }

    /** The content of the next postShare. */
    public void setShareContent(String title, String subtitle, String content, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.url = url;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        lastShare = Arrays.asList(platform.name(), title, content, url);
        Log.i("UMSocialService", "share " + lastShare + (subtitle.isEmpty() ? "" : " " + subtitle));
        // Unlike the Umeng SDK, which posts to the platform and can report failure, nothing is
        // sent here: both listener calls happen before returning, always with STATUS_OK.
        listener.onStart();
        listener.onComplete(platform, STATUS_OK, new SocializeEntity());
    }

    /** platform, title, text and link of the last share posted, or null. */
    public List<String> getLastShare() {
        return lastShare;
    }
}
