// Stand-in for the Umeng social-share SDK (the sign-in service can't be had): a platform's sign-in handler.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
