/*
 * Posts navigation URLs on NavigationBus while TopActivity is showing, then reads the Intent the
 * top screen starts. Each check covers the target activity, its extras and whether the task is
 * cleared. MemoryInspector's threshold for the top screen decides the clearing: at Long.MAX_VALUE
 * no move clears the task, and at 0 it does. The singleton is reset after each test so a changed
 * threshold does not carry over.
 */
package jp.co.sydeza.shopping.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.data.kvs.SharedPrefInteractor;
import jp.co.sydeza.shopping.screen.search.input.SearchInputActivity;
import jp.co.sydeza.shopping.screen.setting.SettingActivity;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsActivity;
import jp.co.sydeza.shopping.screen.shop.ShopProxyActivity;
import jp.co.sydeza.shopping.screen.shoplist.ShopListActivity;
import jp.co.sydeza.shopping.screen.top.TopActivity;
import jp.co.sydeza.shopping.screen.web.WebActivity;
import jp.co.sydeza.shopping.system.MemoryInspector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationResolverTest {
    /**
     * Starting in a new task with the old one cleared needs both flags; intent flags are masked
     * with this to check the pair.
     */
    private static final int CLEAR = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        MemoryInspector.singleton = null;
    }

    @Test
    public void appUrlsPostedOnTheTopScreenOpenTheirScreens() {
        // Both settings are made before setup, so the top screen starts with the permission held
        // and the guide flagged as not to be shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new SharedPrefInteractor(RuntimeEnvironment.getApplication()).putShouldShowGuide(false);
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        TopActivity top = controller.get();
        MemoryInspector.with(top).threshold = Long.MAX_VALUE;

        // Pairs of app URL and the activity it should open; none of them clear the task while the
        // threshold is at its maximum.
        Object[][] moves = {{"sydeza://shop-list", ShopListActivity.class}, {"sydeza://search", SearchInputActivity.class},
                {"sydeza://setting", SettingActivity.class}, {"sydeza://select-my-shops", SelectMyShopsActivity.class}};
        for (Object[] move : moves) {
            Intent intent = navigate(top, (String) move[0]);
            assertEquals(((Class<?>) move[1]).getName(), intent.getComponent().getClassName());
            assertEquals(0, intent.getFlags() & CLEAR);
        }
        Intent shop = navigate(top, "sydeza://shop?id=music/jpop");
        assertEquals(ShopProxyActivity.class.getName(), shop.getComponent().getClassName());
        // The id parameter of the shop URL is passed as the shopId extra.
        assertEquals("music/jpop", shop.getStringExtra("shopId"));
        // A web URL opens WebActivity with the whole URL, query included, as initialUrl.
        Intent web = navigate(top, "https://www.shop.example/news?id=3");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop.example/news?id=3", web.getStringExtra("initialUrl"));
        // The top screen refuses a move to itself.
        assertNull(navigate(top, "sydeza://top"));

        // Over the memory threshold the task is cleared.
        MemoryInspector.with(top).threshold = 0;
        assertEquals(CLEAR, navigate(top, "sydeza://shop-list").getFlags() & CLEAR);
        controller.pause().stop().destroy();
    }

    /**
     * Posts the URL, runs the main looper for 200 ms so the bus delivers it and the screen reacts,
     * then takes the next started intent, which is null when nothing was started.
     */
    private static Intent navigate(Activity top, String url) {
        NavigationBus.get().post(url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(top).getNextStartedActivity();
    }
}
