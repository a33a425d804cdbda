package jp.co.sydeza.shopping.screen.top;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.data.kvs.SharedPrefInteractor;
import jp.co.sydeza.shopping.view.shopcontent.BannerContentLayout;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TopActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new SharedPrefInteractor(RuntimeEnvironment.getApplication()).putShouldShowGuide(false);
        api.reply("cart_num", "{\"cart_num\":0}");
        api.reply("new_notification", "{\"has_new_notification\":0}");
    }

    public String topJson() {
        return "{\"contents\":["
                + "{\"type\":13,\"label\":\"notification_banner\",\"items\":[{\"image\":\"" + img("n1") + "\",\"url\":\"https://www.shop.example/n1\"}]},"
                + "{\"type\":9,\"label\":\"banner\",\"items\":[" + banner("b1") + "," + banner("b2") + "]},"
                + "{\"type\":1,\"label\":\"pickup\",\"header\":\"Picks\",\"items\":[" + pickup("Pick A") + "," + pickup("Pick B") + "]},"
                + "{\"type\":4,\"label\":\"ranking\",\"header\":\"Best sellers\",\"more_url\":\"https://www.shop.example/rank\",\"items\":["
                + product("Album One", "\u00a51,000") + "," + product("Album Two", "\u00a52,000") + "]},"
                + "{\"type\":3,\"label\":\"feature\",\"header\":\"Specials\",\"more_url\":\"https://www.shop.example/f\",\"items\":["
                + "{\"date\":\"2024/05/01\",\"image\":\"" + img("f1") + "\",\"title\":\"Spring special\",\"url\":\"https://www.shop.example/f1\"}]},"
                + "{\"type\":2,\"label\":\"news\",\"header\":\"Updates\",\"more_url\":\"https://www.shop.example/news\",\"items\":["
                + "{\"date\":\"2024/05/02\",\"title\":\"Store hours changed\",\"url\":\"https://www.shop.example/news1\"}]},"
                + "{\"type\":10,\"label\":\"review\",\"header\":\"Voices\",\"more_url\":\"https://www.shop.example/r\",\"items\":["
                + "{\"review\":\"Plays well.\",\"review_title\":\"Loved it\",\"rate\":4,\"image\":\"" + img("v1") + "\",\"title\":\"Album One\",\"url\":\"https://www.shop.example/p1\"}]},"
                + "{\"type\":11,\"label\":\"sub_shops\",\"header\":\"Shops\",\"items\":[{\"shop_id\":\"books\",\"name\":\"Books\",\"order\":1,\"parent_id\":\"\"}]},"
                + "{\"type\":12,\"label\":\"relation_link\",\"items\":[{\"title\":\"Guides\",\"url\":\"1\"},{\"title\":\"Shipping\",\"url\":\"https://www.shop.example/ship\"}]}"
                + "]}";
    }

    private String img(String name) {
        return api.server.url("/img/" + name + ".png").toString();
    }

    private String banner(String name) {
        return "{\"image\":\"" + img(name) + "\",\"url\":\"https://www.shop.example/" + name + "\"}";
    }

    private String pickup(String title) {
        return "{\"image\":\"" + img(title.replace(' ', '_')) + "\",\"title\":\"" + title + "\",\"url\":\"https://www.shop.example/pick\"}";
    }

    private String product(String title, String price) {
        return "{\"image\":\"" + img(title.replace(' ', '_')) + "\",\"title\":\"" + title + "\",\"price\":\"" + price
                + "\",\"url\":\"https://www.shop.example/p\",\"media\":\"CD\",\"discount\":0}";
    }

    @Test
    public void showsTopSectionsAfterLoading() {
        api.reply("shop_info", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(topJson()).setBodyDelay(3, TimeUnit.SECONDS));
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).create().start().resume();
        final TopActivity top = controller.get();
        assertEquals(View.VISIBLE, top.progressBar.getVisibility());
        controller.visible();

        ApiServerRule.idleUntil(() -> top.progressBar.getVisibility() == View.GONE && texts(top).contains("Shipping"));
        List<String> texts = texts(top);
        assertTrue(texts.toString(), texts.containsAll(asList("Picks", "Pick A", "Best sellers", "Album One", "\u00a51,000",
                "Album Two", "Specials", "Spring special", "Updates", "Store hours changed", "Voices", "Loved it",
                "Plays well.", "Shops", "Books", "Guides", "Shipping")));
        assertEquals("shop_id=top", api.requestsTo("shop_info").get(0).getPath().split("\\?")[1]);
        ApiServerRule.idleUntil(() -> requested("/img/b1.png") && requested("/img/Pick_A.png") && requested("/img/Album_One.png"));

        // The banner carousel: one indicator a page, and it moves on by itself every five seconds.
        BannerContentLayout banner = (BannerContentLayout) top.recyclerView.getChildAt(1);
        assertEquals(2, banner.pageControl.getChildCount());
        assertEquals(0, banner.bannerPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, banner.bannerPager.getCurrentItem());
        // Bound again, the row keeps the page it showed.
        top.shopContentAdapter.notifyItemChanged(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((BannerContentLayout) top.recyclerView.getChildAt(1)).bannerPager.getCurrentItem());
        controller.pause().stop().destroy();
    }

    @Test
    public void failedLoadShowsMessageAndRetryLoadsOnce() {
        api.reply("shop_info", new MockResponse().setResponseCode(503).setBody("{\"message\":\"Closed for upkeep\"}"));
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        final TopActivity top = controller.get();
        ApiServerRule.idleUntil(() -> top.getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG") != null);
        assertEquals(View.GONE, top.progressBar.getVisibility());
        AlertDialog dialog = (AlertDialog) ((DialogFragment) top.getSupportFragmentManager()
                .findFragmentByTag("ERROR_DIALOG_TAG")).getDialog();
        assertEquals("Closed for upkeep", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        api.reply("shop_info", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(topJson()).setBodyDelay(2, TimeUnit.SECONDS));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, top.progressBar.getVisibility());
        ApiServerRule.idleUntil(() -> top.shopContentAdapter.getItemCount() == 9);
        assertEquals(View.GONE, top.progressBar.getVisibility());
        assertEquals(2, api.requestsTo("shop_info").size());

        // Once shown, coming back to the screen does not load again.
        controller.pause().resume();
        ApiServerRule.idleUntil(() -> api.requestsTo("cart_num").size() == 2);
        assertEquals(2, api.requestsTo("shop_info").size());
        controller.pause().stop().destroy();
    }

    private boolean requested(String path) {
        for (RecordedRequest request : api.requests) {
            if (request.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    public static List<String> texts(android.app.Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
