package com.talvatia.imoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.talvatia.imoney.wxapi.ShareHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class InviteTest extends AppTestBase {

    private static final String SITE = "http://www.service.example/diamonds/app/html/";

    /** Opens the invite link in the running main screen and gives the share dialog that follows. */
    private static Dialog openLink(ActivityController<MainActivity> main, String link) {
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertTrue(waiting.findViewById(R.id.gif2) != null);

        // 500 ms of simulated time is enough here for the wait to give way; the checks below
        // require the wait closed and a different dialog showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotSame(waiting, share);
        assertFalse(waiting.isShowing());
        assertTrue(share.isShowing());
        return share;
    }

    @SuppressWarnings("rawtypes")
    private static String text(MainActivity main, String key) {
        // Each mMap entry is itself a map whose text sits under the empty-string key; a missing
        // key throws NullPointerException here.
        return ((Map) main.mMap.get(key)).get("").toString();
    }

    private static List<String> share(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // The singleton returns the same controller the activity posted through; its last share is
        // compared below as a four-item list of platform, title, content and url.
        return ShareHelper.getInstance(dialog.getContext()).getmController().getLastShare();
    }

    @Test
    public void weChatInviteSharesTheSignInLink() {
        ActivityController<MainActivity> main = launchMain();
        // With second field 1, the texts come from keys 55 and 56. The url is a WeChat OAuth link
        // whose redirect_uri is the URL-encoded inviteHTML.do page with the third field, C123, as
        // promote_code.
        Dialog dialog = openLink(main, "imoney://invite/ann&1&C123");

        String title = text(main.get(), "55");
        String content = text(main.get(), "56");
        List<String> weixin = share(dialog, R.id.txt_weixin);
        assertEquals(Arrays.asList("WEIXIN", title, content), weixin.subList(0, 3));
        assertTrue(weixin.get(3), weixin.get(3).startsWith("https://open.weixin.qq.com/connect/oauth2/authorize?"));
        assertTrue(weixin.get(3), weixin.get(3).contains("&redirect_uri=http%3A%2F%2Fwww.service.example"
                + "%2Fdiamonds%2Fapp%2Fhtml%2FinviteHTML.do%3Fpromote_code%3DC123&"));
        // In this variant the txt_qq button posts to WEIXIN_CIRCLE, with the same url as the
        // WeChat share.
        assertEquals(Arrays.asList("WEIXIN_CIRCLE", title, content, weixin.get(3)), share(dialog, R.id.txt_qq));
    }

    @Test
    public void friendInviteSharesToEachPlatform() {
        ActivityController<MainActivity> main = launchMain();
        Dialog dialog = openLink(main, "imoney://invite/ann&2&C123");

        // Second field 2 uses keys 34 and 33 and the plain inviteShareHTML.do url, which is the
        // same for all five platforms.
        String title = text(main.get(), "34");
        String content = text(main.get(), "33");
        String url = SITE + "inviteShareHTML.do?promote_code=C123";
        int[] buttons = {R.id.txt_weixin, R.id.txt_pengyouquan, R.id.txt_qq, R.id.txt_qqzone, R.id.txt_weibo};
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE", "SINA"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(Arrays.asList(platforms[i], title, content, url), share(dialog, buttons[i]));
        }
    }

    @Test
    public void linkWithoutCodeClosesTheWait() {
        ActivityController<MainActivity> main = launchMain();
        // One link has no second field and the other has no code. Both must show the wait and then
        // close it without opening a share dialog.
        for (String link : new String[] {"imoney://invite/ann", "imoney://invite/ann&2"}) {
            main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());

            // After one second of looper time, the dialog must have closed by itself, and the
            // assertSame shows no newer dialog appeared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertFalse(link, waiting.isShowing());
            assertSame(waiting, ShadowDialog.getLatestDialog());
        }
    }
}
