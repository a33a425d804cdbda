/*
 * Robolectric tests of the route into a shop. ShopProxyActivity receives a shop id and forwards to
 * ShopActivity, which asks the mock API server for shop_info. The first test makes the first reply
 * fail, checks the error dialog, then queues a good reply, taps retry and reads every shown text
 * of the laid-out list. The second test checks that an empty shop id only ends the proxy.
 * shownTexts collects visible texts depth first, each view before its children.
 */
package jp.co.sydeza.shopping.screen.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.squareup.okhttp.mockwebserver.MockResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.sydeza.shopping.ApiServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loadsTheForwardedShopWithItsSubShopsAndRetriesAfterAnError() throws Exception {
        // The 503 body carries a JSON message, and the screen shows it as the dialog text.
        api.reply("shop_info", new MockResponse().setResponseCode(503).setBody("{\"message\":\"Down for maintenance\"}"));
        ActivityController<ShopProxyActivity> proxy = Robolectric.buildActivity(ShopProxyActivity.class,
                ShopProxyActivityAutoBundle.createIntentBuilder("music").build(app)).setup();
        // Takes the intent the proxy started, and the shop screen is then built from that same
        // intent so it receives the forwarded extras.
        Intent forwarded = shadowOf(proxy.get()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), forwarded.getComponent().getClassName());
        assertTrue(proxy.get().isFinishing());
        // The trampoline keeps no place in the back stack, so back from the shop leaves it.
        assertTrue((app.getPackageManager().getActivityInfo(proxy.get().getComponentName(), 0).flags
                & ActivityInfo.FLAG_NO_HISTORY) != 0);
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class, forwarded).setup();

        // Loading is asynchronous, so the test idles until the error dialog fragment has been
        // added.
        ApiServerRule.idleUntil(() -> shop.get().getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) shop.get().getSupportFragmentManager()
                .findFragmentByTag("ERROR_DIALOG_TAG")).getDialog();
        assertEquals("Down for maintenance", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The progress bar is hidden once the load has failed.
        assertEquals(View.GONE, shop.get().progressBar.getVisibility());

        // The sub shops come from the database (the preset rows), not from the reply.
        api.reply("shop_info", "{\"contents\":[{\"type\":2,\"label\":\"news\",\"header\":\"Music News\","
                + "\"more_url\":\"https://www.shop.example/news\",\"items\":[{\"date\":\"2024-06-01\","
                + "\"title\":\"New releases\",\"url\":\"https://www.shop.example/n/1\"}]},"
                + "{\"type\":11,\"label\":\"sub_shops\",\"header\":\"Music Genres\",\"items\":[]}]}");
        // The positive button retries, and this time the second queued reply answers.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two items: the news section and the sub-shops section.
        ApiServerRule.idleUntil(() -> shop.get().shopContentAdapter.getItemCount() == 2);
        ViewGroup list = shop.get().recyclerView;
        // Measuring and laying out the list at 1080 pixels wide and at most 4000 tall gives the
        // rows real positions, so the texts of both sections can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // The news section shows header, date, title and a "See more" link for its more_url. The
        // sub-shops section shows its header and the two music children from the database, even
        // though the reply's item list is empty.
        assertEquals(Arrays.asList("Music News", "2024-06-01", "New releases", "See more", "Music Genres", "J-Pop", "Anime Songs"),
                shownTexts(list, new ArrayList<>()));
        // Exactly two calls: the failed one and the retry, which asks for the same shop id.
        assertEquals(2, api.requestsTo("shop_info").size());
        assertEquals("/api/app/shop_info?shop_id=music", api.requestsTo("shop_info").get(1).getPath());
        shop.pause().stop().destroy();
        proxy.pause().stop().destroy();
    }

    @Test
    public void proxyWithoutAShopIdOnlyFinishes() {
        ActivityController<ShopProxyActivity> proxy = Robolectric.buildActivity(ShopProxyActivity.class,
                ShopProxyActivityAutoBundle.createIntentBuilder("").build(app)).setup();
        assertTrue(proxy.get().isFinishing());
        // No shop id means nothing is forwarded.
        assertNull(shadowOf(proxy.get()).getNextStartedActivity());
        proxy.pause().stop().destroy();
    }

    private static List<String> shownTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so texts on hidden views are
        // left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
