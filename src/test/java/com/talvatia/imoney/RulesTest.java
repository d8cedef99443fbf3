/*
 * Rule tests that need no server. DES wrapping of request parameters must give the same map back.
 * Util.isNeedUpdate compares dotted versions part by part against the installed versionName.
 * LoadingActivity.getChannelFromApk reads the channel from an entry name inside the APK file at
 * sourceDir.
 */
package com.talvatia.imoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talvatia.imoney.utils.DES;
import com.talvatia.imoney.utils.Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void desWrappingGivesTheParametersBack() throws Exception {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("Method", "login");
        // The '+' and '/' characters and an empty value must all survive the round trip.
        params.put("imei", "0a1b+2c/3d");
        params.put("promoterID", "");

        Map<String, String> back = new DES().dewrapperParameter(new DES().wrapperParameter(params));
        // Copying into a LinkedHashMap makes the comparison entry by entry, since Map.equals
        // ignores order and the implementing class.
        assertEquals(params, new LinkedHashMap<String, Object>(back));
    }

    @Test
    public void updateIsNeededOnlyForANewerVersion() {
        Activity activity = Robolectric.buildActivity(UserActivity.class).setup().get();

        // Together these asserts fix the installed version at 1.0.
        assertTrue(Util.isNeedUpdate(activity, "1.0.1"));
        assertTrue(Util.isNeedUpdate(activity, "2.0"));
        assertFalse(Util.isNeedUpdate(activity, "1.0"));
        assertFalse(Util.isNeedUpdate(activity, "0.9"));

        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.9";
        // Parts compare as numbers: 10 > 9 makes 1.10 newer than 1.9, and 1.8.9 stops at 8 < 9.
        assertTrue(Util.isNeedUpdate(activity, "1.10"));
        assertFalse(Util.isNeedUpdate(activity, "1.8.9"));
    }

    @Test
    public void channelComesFromTheApk() throws Exception {
        Activity activity = Robolectric.buildActivity(UserActivity.class).setup().get();

        activity.getApplicationInfo().sourceDir = apk("META-INF/channel_abc").getPath();
        // With prefix channel, the entry META-INF/channel_abc gives abc.
        assertEquals("abc", LoadingActivity.getChannelFromApk(activity, "channel"));

        activity.getApplicationInfo().sourceDir = apk("META-INF/MANIFEST.MF").getPath();
        // An APK with no matching entry gives the empty string, not null.
        assertEquals("", LoadingActivity.getChannelFromApk(activity, "channel"));
    }

    private File apk(String entry) throws Exception {
        // Each call gets a new temp file, which the rule deletes after the test.
        File file = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
        }
        return file;
    }
}
