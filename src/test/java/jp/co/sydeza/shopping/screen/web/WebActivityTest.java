/*
 * Robolectric tests of the in-app web screen. open() builds it with a URL in its launch intent.
 * The first test covers the cart and notification badges, the WebView settings, the user agent,
 * the device token cookie, app-link routing, back handling and a new intent. The second test makes
 * an SSL error and a load error each raise a dialog whose retry reloads. The third checks that a
 * reload on resume happens only when GateActivity was opened from an outside URI. clickRetry is
 * shared by the error checks.
 */
package jp.co.sydeza.shopping.screen.web;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.screen.gate.GateActivity;
import jp.co.sydeza.shopping.screen.shoplist.ShopListActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String PAGE = "https://www.shop.example/guide/order";

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private static ActivityController<WebActivity> open(String url) {
        Intent intent = WebActivityAutoBundle.createIntentBuilder(url).build(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    @Test
    public void loadsThePageAndHandsAppLinksToNavigation() {
        // cart_num reports two items and new_notification reports that something is new; both feed
        // the toolbar badges.
        api.reply("cart_num", "{\"cart_num\":2}").reply("new_notification", "{\"has_new_notification\":1}");
        ActivityController<WebActivity> controller = open(PAGE);
        final WebActivity web = controller.get();
        final Toolbar toolbar = web.findViewById(R.id.toolbar);
        // Waits for both badges: the notification badge becomes visible and the cart badge reads
        // "2".
        ApiServerRule.idleUntil(() -> web.findViewById(R.id.menu_badge_view).getVisibility() == View.VISIBLE
                && "2".contentEquals(((TextView) toolbar.getMenu().findItem(R.id.action_cart).getActionView()
                .findViewById(R.id.badge_view)).getText()));
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
        WebSettings settings = web.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled()
                && settings.getLoadWithOverviewMode() && settings.getUseWideViewPort());
        // The screen appends its own suffix to the WebView's default user agent.
        assertTrue(settings.getUserAgentString().endsWith(" Neoapp 1.0.5"));
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The cookie for the shop domain carries the device token taken from Firebase Messaging.
        assertTrue(CookieManager.getInstance().getCookie("https://www.shop.example/").contains("device_token=" + token));

        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // Returning true keeps the WebView on PAGE. The screen for the app link starts only after
        // the 200 ms of looper time.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "sydeza://shop-list"));
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShopListActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // Back walks the page history before it leaves; a new intent loads its own URL.
        shadowOf(web.webView).setCanGoBack(true);
        // With history present, back calls goBack once and does not finish the screen.
        web.onBackPressed();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        controller.newIntent(WebActivityAutoBundle.createIntentBuilder("https://www.shop.example/help").build(web));
        // The new intent's URL is loaded into the same screen and WebView.
        assertEquals("https://www.shop.example/help", shadowOf(web.webView).getLastLoadedUrl());
        assertFalse(web.isFinishing());
        shadowOf(web.webView).setCanGoBack(false);
        // Without history, back finishes the screen.
        web.onBackPressed();
        assertTrue(web.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void sslAndLoadErrorsAlertAndRetryReloads() {
        ActivityController<WebActivity> controller = open(PAGE);
        WebActivity web = controller.get();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        final StringBuilder decision = new StringBuilder();
        // The stub handler records which choice the screen makes.
        client.onReceivedSslError(web.webView, new SslErrorHandler() {
            @Override
            public void proceed() {
                decision.append("proceed");
            }

            @Override
            public void cancel() {
                decision.append("cancel");
            }
        }, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), PAGE));
        // The SSL error is cancelled rather than proceeding.
        assertEquals("cancel", decision.toString());
        clickRetry(web, "SSL_ERROR_DIALOG", R.string.error_web_ssl_affair);
        // The retry in the SSL dialog reloads once.
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());

        client.onReceivedError(web.webView, WebViewClient.ERROR_HOST_LOOKUP, "lookup", PAGE);
        // A load error hides the progress bar and the WebView and shows the error view.
        assertEquals(View.GONE, web.progressBar.getVisibility());
        assertEquals(View.GONE, web.webView.getVisibility());
        assertEquals(View.VISIBLE, web.webErrorView.getVisibility());
        clickRetry(web, "LOAD_ERROR_DIALOG", R.string.error_web_failure_loading);
        // The reload count is cumulative, so this retry brings it to two.
        assertEquals(2, shadowOf(web.webView).getReloadInvocations());
        controller.pause().stop().destroy();
    }

    private static void clickRetry(WebActivity web, String tag, int message) {
        // Idling before the lookup lets the dialog fragment be added; idling after the click lets
        // the retry run.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) web.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        assertEquals(web.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reloadsOnResumeOnlyWhenLaunchedFromAnOutsideUri() {
        ActivityController<WebActivity> plain = open(PAGE);
        // Opened normally, the screen does not reload on resume.
        assertEquals(0, shadowOf(plain.get().webView).getReloadInvocations());
        plain.pause().stop().destroy();

        // The gate is opened by an outside VIEW URI and is created and started but not finished.
        // The web screen opened while it exists reloads once during its setup.
        ActivityController<GateActivity> gate = Robolectric.buildActivity(GateActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("jp.co.example.shopping://top"))).create().start();
        ActivityController<WebActivity> launched = open(PAGE);
        gate.stop().destroy();
        assertEquals(1, shadowOf(launched.get().webView).getReloadInvocations());
        launched.pause().stop().destroy();
    }
}
