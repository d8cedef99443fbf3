/*
 * show walks each activity's decor view depth-first and prints the text of every TextView on one
 * line. start shows LoadingActivity right after setup, waits through openMain for MainActivity and
 * its share parameters, then prints the saved client number.
 */
package com.talvatia.imoney;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app on Robolectric, as the README says: the app-server stand-in runs, LoadingActivity
 * checks for an update and logs the device in, and MainActivity opens. Prints what a user sees.
 * Its name keeps it out of the plain test run.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("app server stand-in at " + server.getAddress());
        show(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        Activity main = openMain().get();
        show(main);
        System.out.println("client number saved: " + UserUtil.getClientNo(main));
    }

    private static void show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Buttons extend TextView, so their labels print too; views that are neither TextView nor
        // ViewGroup add nothing.
        if (view instanceof TextView) {
            texts.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
