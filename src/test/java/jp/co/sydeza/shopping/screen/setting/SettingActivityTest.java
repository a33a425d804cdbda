/*
 * Tests SettingActivity. In the first test, a new-notification reply and two stored my shops must
 * show an N badge and a drawer listing the menu with those shops. Each settings row then opens its
 * target: rows 0 and 1 open the shop screens, most others open WebActivity on a site path, and row
 * 5 opens the store listing. The second test checks intents against installed activities. With
 * nothing able to show the listing, nothing opens. Once a browser handling https is registered,
 * the listing's web page opens. click taps a row and returns the started intent, or null.
 */
package jp.co.sydeza.shopping.screen.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.ScreenText;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderMyShopsActivity;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsActivity;
import jp.co.sydeza.shopping.screen.web.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void eachRowOpensItsTargetAndTheDrawerShowsMyShopsAndBadge() {
        api.reply("new_notification", "{\"has_new_notification\":1}");
        // The shops are written straight to the database before start, so the drawer has them on
        // launch.
        SydezaApplication.getBaseComponent().shopManager().databaseService.replaceMyShops(Arrays.asList(
                new Shop("video", "Video", 5, ""), new Shop("music", "Music", 1, "")));
        start();

        TextView badge = activity.findViewById(R.id.menu_badge_view);
        ApiServerRule.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("N", badge.getText().toString());
        RecyclerView drawer = activity.findViewById(R.id.navigation_view);
        // Eight drawer children are what is expected once the drawer is laid out.
        ApiServerRule.idleUntil(() -> drawer.getChildCount() == 8);
        assertEquals("Top New information N Shop list My shops Video Music Others Help", ScreenText.of(drawer));

        assertEquals(SelectMyShopsActivity.class.getName(), click(0).getComponent().getClassName());
        assertEquals(ReorderMyShopsActivity.class.getName(), click(1).getComponent().getClassName());
        // Each string packs the row in its first character and the path after it: "6/app/version"
        // is row 6 with path /app/version. This works only for single-digit rows.
        for (String page : new String[]{"2/app/notification", "3/information", "4/app/how-to-use", "6/app/version", "7/help", "8/app/feedback"}) {
            Intent web = click(page.charAt(0) - '0');
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://www.shop.example" + page.substring(1), web.getStringExtra("initialUrl"));
        }
        Intent store = click(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=jp.co.example.shopping", store.getDataString());
    }

    @Test
    public void storeListingFallsBackToItsWebPage() {
        start();
        // From here, Robolectric resolves started intents against the package manager and throws
        // for intents nothing handles.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Neither the store app nor a browser: nothing opens, and the screen stays.
        assertNull(click(5));

        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        // The market intent still resolves to nothing, so row 5 falls back to the https listing.
        assertEquals("https://play.google.com/store/apps/details?id=jp.co.example.shopping", click(5).getDataString());
    }

    private void start() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
    }

    private Intent click(int row) {
        activity.listView.performItemClick(null, row, 0);
        return shadowOf(activity).getNextStartedActivity();
    }
}
