package jp.co.sydeza.shopping.view.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.data.kvs.SharedPrefInteractor;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.screen.search.input.SearchInputActivity;
import jp.co.sydeza.shopping.screen.shop.ShopProxyActivity;
import jp.co.sydeza.shopping.screen.top.TopActivity;
import jp.co.sydeza.shopping.screen.web.WebActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerViewPresenterTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void drawerAndMenuOfTheTopScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new SharedPrefInteractor(RuntimeEnvironment.getApplication()).putShouldShowGuide(false);
        SydezaApplication.getBaseComponent().shopManager().databaseService.replaceMyShops(asList(
                new Shop("video", "Video", 5, ""), new Shop("music/jpop", "J-Pop", 2, "music")));
        api.reply("cart_num", "{\"cart_num\":3}").reply("new_notification", "{\"has_new_notification\":1}");
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        final TopActivity top = controller.get();
        final RecyclerView drawer = top.findViewById(R.id.navigation_view);
        final View newsBadge = top.findViewById(R.id.menu_badge_view);
        ApiServerRule.idleUntil(() -> rows(drawer).contains("Video") && "3".contentEquals(cartBadge(top).getText())
                && newsBadge.getVisibility() == View.VISIBLE);
        assertEquals(asList("Top", "New information", "Shop list", "My shops", "Video", "J-Pop", "Others", "Help"), rows(drawer));
        assertEquals(View.VISIBLE, cartBadge(top).getVisibility());
        assertEquals(View.VISIBLE, drawer.getChildAt(1).findViewById(R.id.badge_view).getVisibility());
        // Opening the news clears its row's badge and the menu's.
        drawer.getChildAt(1).performClick();
        assertEquals("https://www.shop.example/information/new", nextStarted(top).getStringExtra("initialUrl"));
        assertEquals(View.GONE, drawer.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.badge_view).getVisibility());
        assertEquals(View.GONE, newsBadge.getVisibility());

        drawer.getChildAt(5).performClick();
        Intent shop = nextStarted(top);
        assertEquals(ShopProxyActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("music/jpop", shop.getStringExtra("shopId"));
        shadowOf(top).clickMenuItem(R.id.action_cart);
        Intent cart = nextStarted(top);
        assertEquals(WebActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("https://www.shop.example/cart", cart.getStringExtra("initialUrl"));
        shadowOf(top).clickMenuItem(R.id.action_search);
        assertEquals(SearchInputActivity.class.getName(), nextStarted(top).getComponent().getClassName());

        // Back on the screen, an empty cart and no news hide both badges.
        api.reply("cart_num", "{\"cart_num\":0}").reply("new_notification", "{\"has_new_notification\":0}");
        new SharedPrefInteractor(top).putShouldRunHasNewNotificationAPI(true);
        controller.pause().resume();
        ApiServerRule.idleUntil(() -> cartBadge(top).getVisibility() == View.GONE && newsBadge.getVisibility() == View.GONE);
        // The count asked for is this install's: the request carries the device token the launch stored.
        assertTrue(api.requestsTo("cart_num").get(1).getHeader("Cookie")
                .contains("device_token=" + FirebaseMessaging.getInstance().getToken().getResult()));
        controller.pause().stop().destroy();
    }

    private static TextView cartBadge(Activity top) {
        Toolbar toolbar = top.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.action_cart).getActionView().findViewById(R.id.badge_view);
    }

    private static List<String> rows(RecyclerView drawer) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            rows.add(((TextView) drawer.getChildAt(i).findViewById(R.id.navigation_title)).getText().toString());
        }
        return rows;
    }

    private static Intent nextStarted(Activity top) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(top).getNextStartedActivity();
    }
}
