/*
 * Robolectric tests of the top screen against the mock API server. TOP is a shop_info reply with
 * one section of each type shown; top() serves it with image paths pointed at the server and with
 * a body delay, so the loading state can be observed. The first test checks the shown texts, the
 * image requests, the relation-links height and the banner carousel. The second test checks the
 * error dialog, an offline retry, a good retry and that resuming does not load again. texts and
 * collect gather the visible non-empty texts of the whole window.
 */
package jp.co.sydeza.shopping.screen.top;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.squareup.okhttp.mockwebserver.MockResponse;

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
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.data.kvs.SharedPrefInteractor;
import jp.co.sydeza.shopping.view.shopcontent.BannerContentLayout;
import jp.co.sydeza.shopping.view.shopcontent.RelationLinkContentLayout;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TopActivityTest {
    // Every section type the top page shows; IMG/ stands for the API server's image folder.
    private static final String TOP = ("{'contents':["
            + "{'type':13,'label':'notice','items':[{'image':'IMG/n1.png','url':'u'}]},"
            + "{'type':9,'label':'banner','items':[{'image':'IMG/b1.png','url':'https://www.shop.example/b1'},{'image':'IMG/b2.png','url':'u'}]},"
            + "{'type':1,'label':'pickup','header':'Picks','items':[{'image':'IMG/p1.png','title':'Pick A','url':'u'},"
            + "{'image':'IMG/p2.png','title':'Pick B','url':'u'}]},"
            + "{'type':4,'label':'ranking','header':'Best sellers','items':["
            + "{'image':'IMG/r1.png','title':'Album One','price':'1,000 yen','url':'u','media':'CD'},"
            + "{'image':'IMG/r2.png','title':'Album Two','price':'2,000 yen','url':'u','media':'CD'}]},"
            + "{'type':3,'label':'feature','header':'Specials','more_url':'u','items':["
            + "{'date':'2024/05/01','image':'IMG/f1.png','title':'Spring special','url':'u'}]},"
            + "{'type':2,'label':'news','header':'Updates','more_url':'u','items':[{'date':'2024/05/02','title':'Store hours','url':'u'}]},"
            + "{'type':10,'label':'review','header':'Voices','more_url':'u','items':["
            + "{'review':'Plays well.','review_title':'Loved it','rate':4,'image':'','title':'Album One','url':'u'}]},"
            + "{'type':11,'label':'sub','header':'Shops','items':[{'shop_id':'books','name':'Books','order':1,'parent_id':''}]},"
            + "{'type':12,'label':'links','items':[{'title':'Guides','url':'1'},{'title':'Shipping','url':'u'}]}"
            + "]}").replace('\'', '"');

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Both settings are made before each test builds its activity, with the guide flag set to
        // false.
        new SharedPrefInteractor(RuntimeEnvironment.getApplication()).putShouldShowGuide(false);
    }

    private MockResponse top(long delaySeconds) {
        // IMG/ becomes the absolute URL of the server's /img/ path, so image loads become requests
        // the rule records; for example, IMG/b1.png becomes that URL followed by b1.png. The body
        // delay keeps the reply pending for the given number of seconds.
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(TOP.replace("IMG/", api.server.url("/img/").toString())).setBodyDelay(delaySeconds, TimeUnit.SECONDS);
    }

    @Test
    public void showsTopSectionsAfterLoading() {
        api.reply("shop_info", top(3));
        // Stops short of visible(), and the reply is delayed three seconds, so the progress bar
        // can be checked while loading is still pending.
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).create().start().resume();
        final TopActivity top = controller.get();
        assertEquals(View.VISIBLE, top.progressBar.getVisibility());
        controller.visible();

        // Waits until loading has ended and "Shipping", the last link of the last section, is
        // shown.
        ApiServerRule.idleUntil(() -> top.progressBar.getVisibility() == View.GONE && texts(top).contains("Shipping"));
        List<String> texts = texts(top);
        // "Shop notifications" is not in the reply, so the screen supplies it for the notice
        // section.
        assertTrue(texts.toString(), texts.containsAll(asList("Shop notifications", "Picks", "Pick A", "Best sellers",
                "Album One", "1,000 yen", "Album Two", "Specials", "Spring special", "Updates", "Store hours", "Voices",
                "Loved it", "Plays well.", "Shops", "Books", "Guides", "Shipping")));
        // The top page is requested with shop_id=top.
        assertEquals("/api/app/shop_info?shop_id=top", api.requestsTo("shop_info").get(0).getPath());
        for (String image : asList("/img/b1.png", "/img/p1.png", "/img/r1.png")) {
            // Each image must be fetched from the server before the test goes on.
            ApiServerRule.idleUntil(() -> api.requests.stream().anyMatch(request -> request.getPath().equals(image)));
        }

        // The relation links list is as tall as its rows and the divider between them, so none is clipped.
        ExpandableListView links = ((RelationLinkContentLayout) top.recyclerView.getChildAt(8)).listView;
        // Only the two link titles appear as children; the bottom of the second child equals the
        // list's height.
        assertEquals(2, links.getChildCount());
        assertEquals(links.getHeight(), links.getChildAt(1).getBottom());

        // The banner carousel: one indicator a page, and it moves on by itself every five seconds.
        BannerContentLayout banner = (BannerContentLayout) top.recyclerView.getChildAt(1);
        // Two banners give two page indicators, and the pager starts on the first page.
        assertEquals(2, banner.pageControl.getChildCount());
        assertEquals(0, banner.bannerPager.getCurrentItem());
        // A tap on a banner opens its page.
        banner.bannerPager.getChildAt(0).performClick();
        // The banner tap starts the web screen after a delay, which 200 ms of looper time covers.
        // The banner's URL arrives as the initialUrl extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("https://www.shop.example/b1", shadowOf(top).getNextStartedActivity().getStringExtra("initialUrl"));
        // Five seconds of looper time moves the carousel from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, banner.bannerPager.getCurrentItem());
        // Bound again, the row keeps the page it showed.
        top.shopContentAdapter.notifyItemChanged(1);
        // Lets the rebind run before the pager is read again from the same child position.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((BannerContentLayout) top.recyclerView.getChildAt(1)).bannerPager.getCurrentItem());
        controller.pause().stop().destroy();
    }

    @Test
    public void failedLoadShowsMessageAndRetryLoadsOnce() {
        // The 503 body's message is what the dialog shows.
        api.reply("shop_info", new MockResponse().setResponseCode(503).setBody("{\"message\":\"Closed for upkeep\"}"));
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        final TopActivity top = controller.get();
        ApiServerRule.idleUntil(() -> top.getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG") != null);
        assertEquals(View.GONE, top.progressBar.getVisibility());
        AlertDialog dialog = (AlertDialog) ((DialogFragment) top.getSupportFragmentManager()
                .findFragmentByTag("ERROR_DIALOG_TAG")).getDialog();
        assertEquals("Closed for upkeep", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // A retry that fails at once, offline, replaces the dialog with the new error.
        ConnectivityManager network = (ConnectivityManager) top.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the real network state can be put back after the offline retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Making the io scheduler immediate lets the offline retry fail within the click. The
        // hooks are reset and the network restored right after the idle, so the later steps load
        // normally.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaHooks.reset();
        shadowOf(network).setActiveNetworkInfo(online);
        // The dialog is looked up again because the failed retry replaced the earlier one.
        dialog = (AlertDialog) ((DialogFragment) top.getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG")).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(top.getString(R.string.error_api_connectivity), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Queues the good reply, delayed two seconds.
        api.reply("shop_info", top(2));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The body is still delayed, so straight after the tap the progress bar shows.
        assertEquals(View.VISIBLE, top.progressBar.getVisibility());
        ApiServerRule.idleUntil(() -> top.shopContentAdapter.getItemCount() == 9);
        // All nine sections are bound, and the progress bar is hidden again.
        assertEquals(View.GONE, top.progressBar.getVisibility());

        // Once shown, coming back to the screen does not load again.
        controller.pause().resume();
        // The second resume asks for the cart count again, so cart_num is called twice. shop_info
        // stays at two calls, the 503 and the good reply, because the offline retry never reached
        // the server.
        ApiServerRule.idleUntil(() -> api.requestsTo("cart_num").size() == 2);
        assertEquals(2, api.requestsTo("shop_info").size());
        controller.pause().stop().destroy();
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Starts from the decor view, so texts in the toolbar and the content both count.
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown views with non-empty text are collected, each before its children.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The loop condition is checked on every pass, so a hidden group's children are never
        // visited.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
