package jp.co.sydeza.shopping.navigation;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationResolverTest {
    private static final int CLEAR = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new SharedPrefInteractor(RuntimeEnvironment.getApplication()).putShouldShowGuide(false);
        api.reply("shop_info", "{\"contents\":[]}");
    }

    @After
    public void tearDown() {
        MemoryInspector.singleton = null;
    }

    @Test
    public void appUrlsPostedOnTheTopScreenOpenTheirScreens() {
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        TopActivity top = controller.get();
        MemoryInspector.with(top).threshold = Long.MAX_VALUE;

        assertEquals(ShopListActivity.class.getName(), navigate(top, "sydeza://shop-list").getComponent().getClassName());
        Intent shop = navigate(top, "sydeza://shop?id=music/jpop");
        assertEquals(ShopProxyActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("music/jpop", shop.getStringExtra("shopId"));
        assertEquals(SearchInputActivity.class.getName(), navigate(top, "sydeza://search").getComponent().getClassName());
        Intent web = navigate(top, "https://www.shop.example/news?id=3");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop.example/news?id=3", web.getStringExtra("initialUrl"));
        assertEquals(0, web.getFlags() & CLEAR);
        Intent setting = navigate(top, "sydeza://setting");
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(SelectMyShopsActivity.class.getName(), navigate(top, "sydeza://select-my-shops").getComponent().getClassName());
        // The top screen refuses a move to itself.
        assertNull(navigate(top, "sydeza://top"));

        // Over the memory threshold the task is cleared.
        MemoryInspector.with(top).threshold = 0;
        Intent cleared = navigate(top, "sydeza://shop-list");
        assertEquals(CLEAR, cleared.getFlags() & CLEAR);
        controller.pause().stop().destroy();
    }

    private static Intent navigate(TopActivity top, String url) {
        NavigationBus.get().post(url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(top).getNextStartedActivity();
    }
}
