/*
 * Robolectric test of which URLs the web screen keeps. It opens the screen on the shop home and
 * asks its WebViewClient about lists of URLs. Shop pages must load in place; other URLs must be
 * handed to outside apps as ACTION_VIEW intents carrying the same URL. It then checks links that
 * are neither loaded nor opened, and that a screen whose own start page goes outside finishes.
 */
package jp.co.sydeza.shopping.screen.web;

import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.sydeza.shopping.ApiServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebUrlValidatorTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private static ActivityController<WebActivity> open(String url) {
        return Robolectric.buildActivity(WebActivity.class,
                WebActivityAutoBundle.createIntentBuilder(url).build(RuntimeEnvironment.getApplication())).setup();
    }

    @Test
    public void shopPagesStayAndOthersGoToOutsideApps() {
        ActivityController<WebActivity> controller = open("https://www.shop.example/");
        WebActivity web = controller.get();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The www host, the bare host over http, the m host and an order receipt path all stay in
        // the WebView.
        String[] stay = {"https://www.shop.example/a", "http://shop.example/a", "https://m.shop.example/a",
                "https://www.shop.example/z/my/order/42/receipt"};
        for (String url : stay) {
            // false means the WebView loads the URL itself, and nothing is started.
            assertFalse(url, client.shouldOverrideUrlLoading(web.webView, url));
            assertNull(url, shadowOf(web).getNextStartedActivity());
        }
        // Outside cases: a different host, a deeper subdomain, lookalike hosts, the login,
        // checkout and order-cancel paths on the shop host, and the mailto and line schemes.
        String[] outside = {"https://other.example/a", "https://a.b.shop.example/", "https://evilshop.example/", "https://shopXexample/", "https://www.shop.example/z/login/order",
                "https://www.shop.example/z/paypal_express_checkout/", "https://www.shop.example/z/my/order/42/cancel",
                "mailto:help@shop.example", "line://msg/text/hello"};
        for (String url : outside) {
            // true means the WebView does not load the URL, which instead goes out as a VIEW
            // intent whose data is the URL unchanged.
            assertTrue(url, client.shouldOverrideUrlLoading(web.webView, url));
            Intent intent = shadowOf(web).getNextStartedActivity();
            assertEquals(url, Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        // Other non-network links, app links to an unknown host among them, are neither loaded nor opened.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "tel:0120000000"));
        // true means these links are consumed, and the check below shows that nothing is started
        // and the screen stays open.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "sydeza://no-such-screen"));
        ApiServerRule.idleUntil(() -> true);
        assertNull(shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());
        controller.pause().stop().destroy();

        // A screen whose own page goes to an outside app closes.
        ActivityController<WebActivity> outsideStart = open("https://other.example/start");
        // Its first page is handed to an outside app, and the screen closes.
        assertEquals("https://other.example/start", shadowOf(outsideStart.get()).getNextStartedActivity().getDataString());
        assertTrue(outsideStart.get().isFinishing());
        outsideStart.pause().stop().destroy();
    }
}
