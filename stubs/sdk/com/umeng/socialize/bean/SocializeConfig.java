// Stand-in for the Umeng social-share SDK (the share service can't be had): its settings.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /** The sign-in handler for a request code; this stand-in registers none. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
