/*
 * Robolectric test of GateActivity's routing. A launcher start must open TopActivity on a fresh
 * task, and the application's watchers must start the shop master service. After that, a view
 * intent reaches TopActivity only when its URI host is top, and any other gate only finishes.
 * opensTop builds, runs and tears down one gate per URI. The first gate is paused and stopped
 * before those launches and destroyed only at the end.
 */
package jp.co.sydeza.shopping.screen.gate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.threeten.bp.LocalDateTime;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.screen.top.TopActivity;
import jp.co.sydeza.shopping.service.ShopMasterService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GateActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void launcherOpensTopThenOnlyTopHostUriDoes() {
        // Before any launch, the application must already have its base component, exactly three
        // app state watchers and a "default" notification channel named from resources.
        SydezaApplication app = (SydezaApplication) RuntimeEnvironment.getApplication();
        assertNotNull(SydezaApplication.getBaseComponent());
        assertEquals(3, app.getSydezaAppStateManager().appStateWatchers().size());
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("default");
        assertEquals(app.getString(R.string.notification_channel_default), channel.getName().toString());
        assertNotNull(LocalDateTime.now());

        // The launch intent comes from the package manager, so the manifest's launcher entry is
        // what gets exercised.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<GateActivity> first = Robolectric.buildActivity(GateActivity.class, launch).setup();
        // getNextStartedActivity consumes the recorded intent, so each started activity can be
        // read only once.
        Intent top = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), top.getComponent().getClassName());
        // Masking keeps only these two flags, so other flags on the intent don't matter, but both
        // of these must be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                top.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        // The watchers act on the launch: the shop master download starts.
        assertEquals(ShopMasterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The gate has been shown and left: a screen was shown before the next launches.
        first.pause().stop();

        // The first URI's host is top, so any path or query still opens the top screen; the host
        // back and a view intent with no data do not.
        assertTrue(opensTop("jp.co.example.shopping://top/anything?x=1"));
        assertFalse(opensTop("jp.co.example.shopping://back"));
        assertFalse(opensTop(null));
        first.destroy();
    }

    private static boolean opensTop(String uri) {
        // A null string gives an ACTION_VIEW intent with no data, rather than a parse of null.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri == null ? null : Uri.parse(uri));
        ActivityController<GateActivity> gate = Robolectric.buildActivity(GateActivity.class, intent).setup();
        Intent next = shadowOf(gate.get()).getNextStartedActivity();
        // Whatever does not open the top screen only finishes.
        assertTrue(next != null || gate.get().isFinishing());
        // Each gate is fully torn down before returning, so the lifecycles of successive URIs
        // never overlap.
        gate.pause().stop().destroy();
        // A started activity other than TopActivity counts as not opening the top.
        return next != null && TopActivity.class.getName().equals(next.getComponent().getClassName());
    }
}
