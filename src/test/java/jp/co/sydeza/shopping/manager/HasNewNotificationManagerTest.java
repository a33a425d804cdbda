/*
 * Follows the new-notification badge on the shop list screen through one launch and the next. The
 * stub's has_new_notification answer decides whether the menu badge shows N or is gone, and the
 * answer is fetched only once per launch. Sending the app to the background stores a launch time,
 * which the next request carries as last_launched.
 */
package jp.co.sydeza.shopping.manager;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.data.kvs.SharedPrefInteractor;
import jp.co.sydeza.shopping.screen.shoplist.ShopListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HasNewNotificationManagerTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void badgeFollowsTheApiAskedWithTheLastLaunch() {
        api.reply("new_notification", "{\"has_new_notification\":1}");
        ActivityController<ShopListActivity> screen = Robolectric.buildActivity(ShopListActivity.class).setup();
        TextView badge = screen.get().findViewById(R.id.menu_badge_view);
        // The reply arrives after setup returns, so the test waits for the badge to change instead
        // of checking at once.
        ApiServerRule.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("N", badge.getText().toString());
        // The first request of this run carries no last_launched parameter.
        assertEquals("/api/app/new_notification", api.requestsTo("new_notification").get(0).getPath());

        // Within one launch the stored answer is used again.
        screen.pause().resume();
        ApiServerRule.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(1, api.requestsTo("new_notification").size());

        // Going to the background stores the launch time and asks again on the next launch.
        screen.pause().stop();
        // A new SharedPrefInteractor reads the value, so it must already be stored when stop
        // returns; here it is 14 digits.
        String lastLaunched = new SharedPrefInteractor(RuntimeEnvironment.getApplication()).lastLaunched();
        assertTrue(lastLaunched.matches("\\d{14}"));
        api.reply("new_notification", "{\"has_new_notification\":0}");
        screen.start().resume();
        // Both conditions are awaited, because the old badge may still be showing when the second
        // request is already counted.
        ApiServerRule.idleUntil(() -> api.requestsTo("new_notification").size() == 2 && badge.getVisibility() == View.GONE);
        assertEquals("/api/app/new_notification?last_launched=" + lastLaunched,
                api.requestsTo("new_notification").get(1).getPath());
        screen.pause().stop().destroy();
    }
}
