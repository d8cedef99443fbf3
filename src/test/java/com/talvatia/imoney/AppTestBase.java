/*
 * Base for Robolectric tests that drive the real activities against a local AppServer. Each test
 * gets a fresh server whose base URL replaces Constant.baseUrl, and the server is stopped
 * afterwards. Helpers step the main looper until a condition holds, take the next started intent,
 * and walk from LoadingActivity to MainActivity. Tests call launchMain, or build LoadingActivity
 * themselves and then call openMain.
 */
package com.talvatia.imoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import appserver.AppServer;

import com.talvatia.imoney.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app-server stand-in for each test, points the app at it and runs the app's looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AppServer server;

    @Before
    public void startServer() throws IOException {
        server = new AppServer();
        // Must run before any activity is built so that the app's requests reach this server; a
        // test may still overwrite it afterwards.
        Constant.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock stepping by stepMillis, until the condition holds. */
    protected static void runUntil(BooleanSupplier condition, long stepMillis) {
        // The 20 s deadline is wall-clock time, independent of how far the looper's simulated
        // clock has been advanced.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            // Each pass moves the simulated clock by stepMillis so that delayed messages fire; a
            // step of 0 runs only the tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            try {
                // Gives background threads real time to post their results to the looper between
                // steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void runUntil(BooleanSupplier condition) {
        runUntil(condition, 50);
    }

    /** Waits for the next activity that the app starts and takes it. */
    protected static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        runUntil(() -> app.peekNextStartedActivity() != null);
        // The peek above waits without consuming; this call removes the intent, so the next call
        // sees the following start.
        return app.getNextStartedActivity();
    }

    /** Launches the app as Android does and starts MainActivity from the intent that it sends. */
    protected static ActivityController<MainActivity> launchMain() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        return openMain();
    }

    /** Starts MainActivity from the intent that the app sends next, and waits for its share parameters. */
    protected static ActivityController<MainActivity> openMain() {
        Intent next = nextStarted();
        // Fails the test if the app started anything other than MainActivity next.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        runUntil(() -> main.get().mMap != null);
        return main;
    }
}
