/*
 * Covers the launch path through LoadingActivity. A successful login stores the client number and
 * user id the server assigned, and tags the push stub with the user id. A refused login, or a
 * server gone after the update check, shows the 初始化失败 toast and starts nothing. A failing update
 * check does not block login.
 */
package com.talvatia.imoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.talvatia.imoney.utils.Constant;
import com.talvatia.imoney.utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

public class LaunchTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launchLogsInAndOpensMain() {
        assertEquals("v1.0", ((android.widget.TextView) launchMain().get().findViewById(R.id.txt_version))
                .getText().toString());

        String imei = Util.getInstance(app).getImei();
        Map<String, String> account = server.getAccount(imei);
        assertEquals(account.get("client_no"), UserUtil.getClientNo(app));
        assertEquals(account.get("id"), UserUtil.getUserId(app));
        assertEquals(Build.MODEL, account.get("model"));
        // The server must have received the last six characters of the device id as password,
        // alongside Build.MODEL.
        assertEquals(imei.substring(imei.length() - 6), account.get("password"));
        assertEquals(Collections.singleton(account.get("id")), JPushInterface.getTags());
    }

    @Test
    public void refusedLoginShowsFailure() {
        // Registering this device id first under other credentials makes the server refuse the
        // app's login.
        server.register(Util.getInstance(app).getImei(), "other", "secret", "");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        runUntil(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(loading).getNextStartedActivity());
        assertFalse(loading.isFinishing());
    }

    @Test
    public void serverGoneAfterUpdateCheckShowsFailure() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // A step of 0 runs only due tasks, so the wait stops as soon as message 1 is queued. The
        // server then stops before that message is handled.
        runUntil(() -> loading.getmHandler().hasMessages(1), 0);
        server.stop();

        runUntil(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void failedUpdateCheckStillLogsIn() {
        // The base URL now points at a path the server does not serve, so the update check fails.
        // It is restored right after setup, so the later login still reaches the server.
        Constant.baseUrl = server.getAddress() + "/missing/?sec=";
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Constant.baseUrl = server.getBaseUrl();

        openMain();
        assertEquals(server.getAccount(Util.getInstance(app).getImei()).get("client_no"), UserUtil.getClientNo(app));
    }
}
