/*
 * Drives the update flow. The test server publishes a release with version, description, force
 * flag and APK bytes; LoadingActivity shows an alert offering it; and the test taps a button.
 * Taking an optional update posts one notification, downloads into the cache folder, starts a view
 * intent for the APK and still reaches MainActivity. Refusing a forced update finishes the
 * activity, and taking one installs it; in both cases login message 1 is never queued. A version
 * that is not newer is never offered. A failed download keeps MyApplication.isLoad true until it
 * ends and starts nothing.
 */
package com.talvatia.imoney;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.talvatia.imoney.utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UpdateTest extends AppTestBase {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Context app = RuntimeEnvironment.getApplication();
    private final byte[] apk = new byte[5000];

    {
        // The fixed seed 7 gives the same 5000 bytes on every run, so the downloaded file can be
        // compared byte for byte.
        new Random(7).nextBytes(apk);
    }

    /** Launches the app until it offers the update; the offer is the latest alert dialog. */
    private static LoadingActivity launchToOffer() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return loading;
    }

    /** Taps a button of the dialog, which hands the tap on through the main looper, and runs no further. */
    private static void click(AlertDialog dialog, int which) {
        assertEquals(View.VISIBLE, dialog.getButton(which).getVisibility());
        dialog.getButton(which).performClick();
        // Steps one task at a time, at most 100, and stops once the dialog closes. Later messages
        // stay queued, so tests can still check hasMessages afterwards.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The activities started until one with the given class or action is among them. */
    private static List<Intent> startedUntil(String... wanted) {
        List<Intent> started = new ArrayList<Intent>();
        for (String name : wanted) {
            // Collects intents in start order until each wanted name has appeared, either as an
            // action or as an explicit component class. A name that never starts fails through
            // nextStarted's 20 s timeout.
            while (started.stream().noneMatch(i -> name.equals(i.getAction())
                    || i.getComponent() != null && name.equals(i.getComponent().getClassName()))) {
                started.add(nextStarted());
            }
        }
        return started;
    }

    private static Intent installer(List<Intent> started) {
        // The first ACTION_VIEW intent is taken as the installer; get() throws if none was
        // started.
        return started.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).findFirst().get();
    }

    private void assertInstalls(Intent installer, String version) throws Exception {
        // Version 1.1 gives imoney-1.1.apk inside the iMoney folder of external storage.
        File file = new File(Util.getCachePath() + "/imoney-" + version + ".apk");
        assertEquals(Uri.fromFile(file), installer.getData());
        assertEquals(APK_TYPE, installer.getType());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void takenUpdateDownloadsInstallsAndLogsIn() throws Exception {
        // Force "0" makes the offer optional, so login still follows the download.
        server.publish("1.1", "修复了若干问题", "0", apk);
        launchToOffer();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复了若干问题", shadowOf(offer).getMessage().toString());

        click(offer, AlertDialog.BUTTON_POSITIVE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        // The installer and MainActivity may start in either order; this waits until both have
        // appeared.
        List<Intent> started = startedUntil(Intent.ACTION_VIEW, MainActivity.class.getName());
        assertInstalls(installer(started), "1.1");
    }

    @Test
    public void refusedForcedUpdateFinishesWithoutLogin() {
        server.publish("1.1", "必须更新", "1", apk);
        LoadingActivity loading = launchToOffer();

        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(loading.isFinishing());
        // Refusing a forced update must leave login message 1 unqueued.
        assertFalse(loading.getmHandler().hasMessages(1));
    }

    @Test
    public void takenForcedUpdateInstallsWithoutLogin() throws Exception {
        server.publish("1.1", "必须更新", "1", apk);
        LoadingActivity loading = launchToOffer();

        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(loading.getmHandler().hasMessages(1));
        // With login not queued, the next started activity must be the installer.
        assertInstalls(nextStarted(), "1.1");
    }

    @Test
    public void releaseNotNewerIsNotOffered() {
        // The version equals the installed one, so even a forced release is not offered and launch
        // goes straight to MainActivity.
        server.publish("1.0", "当前版本", "1", apk);

        assertEquals(MainActivity.class.getName(), launchMain().get().getComponentName().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedDownloadStartsNoInstaller() {
        // The release is published with no APK bytes, so its download fails.
        server.publish("1.1", "必须更新", "1", null);
        launchToOffer();

        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Read right after the tap: the flag is already set while the download runs.
        assertTrue(MyApplication.isLoad);
        runUntil(() -> !MyApplication.isLoad);
        // Once the flag clears, no installer intent may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
