/*
 * Checks, under Robolectric, the AppState values the application's state manager reports to its
 * watchers as two activities are set up, paused, stopped and destroyed. It also checks that the
 * manager remembers the last paused activity's name until every activity is gone.
 */
package jp.co.sydeza.shopping;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static jp.co.sydeza.shopping.AppState.BecomeActive;
import static jp.co.sydeza.shopping.AppState.InBackground;
import static jp.co.sydeza.shopping.AppState.InForeground;
import static jp.co.sydeza.shopping.AppState.Launched;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SydezaAppStateManagerTest {

    @Test
    public void tracksLaunchSwitchAndBackground() {
        SydezaAppStateManager manager = SydezaApplication.get(RuntimeEnvironment.getApplication()).getSydezaAppStateManager();
        List<AppState> states = new ArrayList<>();
        // The watcher is added before any activity is built, so the list records every state from
        // the first launch on; the lambda ignores the activity argument.
        manager.appStateWatchers().add((state, activity) -> states.add(state));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Arrays.asList(Launched, BecomeActive), states);
        first.pause();
        assertEquals(first.get().getLocalClassName(), manager.getLastActivityName());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        second.pause().stop();
        // Setting up the second activity brings no second Launched, and InBackground comes last,
        // after both activities are stopped.
        assertEquals(Arrays.asList(Launched, BecomeActive, InForeground, InForeground, BecomeActive, InForeground, InBackground),
                states);
        first.destroy();
        second.destroy();
        // After both activities are destroyed, the remembered name is cleared to null.
        assertNull(manager.getLastActivityName());
    }
}
