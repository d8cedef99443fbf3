/*
 * Tests MainActivity's own behavior. Tapping layout_main opens index.do with the saved client
 * number, first through the stock browser component and otherwise through a plain view intent that
 * any browser can resolve; with no client number saved, nothing starts. Also checks that Back
 * moves the task back instead of finishing, and that UserActivity resolves and starts.
 */
package com.talvatia.imoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestBase {

    @Test
    public void tapOpensHomePageOfSavedClient() {
        MainActivity main = launchMain().get();

        main.findViewById(R.id.layout_main).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        // With activity checks off, as by default, Robolectric records the explicit stock-browser
        // intent even though no such app is installed.
        assertEquals("com.android.browser.BrowserActivity", home.getComponent().getClassName());
        assertEquals("http://www.service.example/diamonds/app/html/index.do?client_no="
                + UserUtil.getClientNo(main), home.getDataString());
    }

    @Test
    public void tapWithoutStockBrowserOpensAnotherBrowser() {
        MainActivity main = launchMain().get();
        // With checks on, starting an activity that nothing resolves throws, so the stock-browser
        // attempt fails and the fallback must be taken.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://www.service.example/diamonds/app/html/index.do?client_no=" + UserUtil.getClientNo(main)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Only the plain view intent for this URL gets a resolver, so the fallback resolves while
        // the stock-browser intent still does not.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(view, browser);

        main.findViewById(R.id.layout_main).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        // No component means the fallback is an implicit view intent for the same URL.
        assertNull(home.getComponent());
        assertEquals(view.getData(), home.getData());
    }

    @Test
    public void tapWithoutClientNumberStartsNothing() {
        // Built directly instead of through launch, so no login has saved a client number.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.layout_main).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backKeyMovesTaskBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A true return means the Back press was consumed rather than passed on.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void offerWallOpens() {
        UserActivity wall = Robolectric.buildActivity(UserActivity.class).setup().get();

        assertFalse(wall.isFinishing());
        // Resolving the explicit intent shows that UserActivity is declared in the manifest.
        assertEquals(UserActivity.class.getName(), wall.getPackageManager()
                .resolveActivity(new Intent(wall, UserActivity.class), 0).activityInfo.name);
    }
}
