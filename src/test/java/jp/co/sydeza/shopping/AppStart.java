/*
 * A single test method drives the launch. It builds the launcher activity, takes the intent that
 * activity started, builds TopActivity from that intent, pumps the main looper until loading ends,
 * and then prints the screen's texts depth-first. activityClass turns the launch intent's
 * component name into a class.
 */
package jp.co.sydeza.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.sydeza.shopping.screen.top.TopActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part (see README, start.sh): not a test. Robolectric has made the
 * Application from the manifest; this starts the manifest's launcher activity, follows it to the
 * top screen, lets that load from the API that sydeza.api.url names, and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume. The launcher must start its
        // next activity during those steps; otherwise getNextStartedActivity returns null.
        Activity launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        TopActivity top = Robolectric.buildActivity(TopActivity.class, next).setup().get();
        // Polls at most 300 times, 50 ms apart, which is about 15 seconds. It stops once the
        // progress bar is no longer visible. Running out of time does not fail the test; the texts
        // shown at that point are printed.
        for (int i = 0; i < 300 && top.progressBar.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs any work posted when loading ended, so it happens before the texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        printTexts(top.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // isShown is false if the view or any of its ancestors is not visible, so a hidden subtree
        // is skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Text views with empty text print nothing, so the output holds no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
