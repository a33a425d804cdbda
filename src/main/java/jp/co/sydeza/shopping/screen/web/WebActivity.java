/*
 * Hosts a shopping site in a web view. onCreate injects a WebController, binds the views, reads
 * initialUrl from the launching intent, adds a token to the user agent, installs the URL
 * interceptor, SSL delegate and load-state watcher, then loads the page. While the activity is
 * resumed, the controller pushes shops, cart count and the notification flag back through the
 * WebScreen methods. Those subscriptions are made in onResume and dropped in onPause. Load and SSL
 * failures show a retryable dialog whose positive button reloads the page.
 */
package jp.co.sydeza.shopping.screen.web;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;
import com.zalnevex.powerwebview.PowerWebView;
import com.zalnevex.powerwebview.SslErrorHandlerDelegate;

import java.util.List;

import javax.inject.Inject;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.navigation.NavigationResolver;
import jp.co.sydeza.shopping.navigation.NavigationUrl;
import jp.co.sydeza.shopping.navigation.UriLaunchChecker;
import jp.co.sydeza.shopping.util.tools.FragmentUtils;
import jp.co.sydeza.shopping.view.common.DrawerViewPresenter;
import jp.co.sydeza.shopping.view.common.MenuActionPresenter;
import jp.co.sydeza.shopping.view.dialog.SimpleDialogFragment;

import timber.log.Timber;

public class WebActivity extends AppCompatActivity implements
        WebScreen,
        SslErrorHandlerDelegate,
        WebViewStatePresenter.AlertShowable,
        SimpleDialogFragment.Callback {

    /**
     * Both tags are passed to the dialog when it is shown, and onClickPositiveButton compares them
     * to decide whether a click should reload.
     */
    private static final String TAG_LOAD_ERROR_DIALOG = "LOAD_ERROR_DIALOG";
    private static final String TAG_SSL_ERROR_DIALOG = "SSL_ERROR_DIALOG";
    @BindView(R.id.web_view)
    public PowerWebView webView;

    /**
     * Filled from the intent extras by AutoBundle.bind. navigateToAppUrl reads its current value
     * on each call, while WebUrlValidator keeps the value it received in onCreate.
     */
    @AutoBundleField
    public String initialUrl;

    @BindView(R.id.web_progress)
    public ProgressBar progressBar;

    @BindView(R.id.web_error_view)
    public View webErrorView;

    @Inject
    public WebController controller;

    public DrawerViewPresenter drawerViewPresenter;
    public MenuActionPresenter menuActionPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Injection has to come before registerScreen, because controller is an @Inject field and
        // stays null until inject runs.
        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);

        controller.registerScreen(this);
        // Binding must precede every use of webView, progressBar and webErrorView further down.
        ButterKnife.bind(this);
        drawerViewPresenter = new DrawerViewPresenter(this).hideTitleAndShowLogo();
        menuActionPresenter = new MenuActionPresenter(this);

        // Has to run before the web view is set up, since the validator and loadUrl both read
        // initialUrl.
        AutoBundle.bind(this, getIntent());

        CookieManager.getInstance().acceptCookie();

        // The token is appended to the WebView's default user agent string, so the server sees the
        // default string plus the token.
        String userAgentStr = webView.getSettings().getUserAgentString();
        userAgentStr += " Neoapp 1.0.5";
        webView.getSettings().setUserAgentString(userAgentStr);

        // The interceptor is added before the first loadUrl, so even the initial page goes through
        // the host and path checks.
        webView.interceptors().add(new WebUrlValidator(this, initialUrl));
        webView.setSslErrorHandlerDelegate(this);
        webView.loadStateWatchers().add(new WebViewStatePresenter(webErrorView, progressBar, this));
        webView.loadUrl(initialUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        webView.clearCache(true);
        webView.destroy();
        unregisterForContextMenu(webView);
        webView = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            // orgUrl keeps the old value because bind overwrites initialUrl. Example: a page "a"
            // is shown and the new intent carries "a", so nothing reloads; if nothing is shown
            // yet, old "x" and new "y" lead to a load.
            String orgUrl = initialUrl;
            String currentUrl = webView.getUrl();
            AutoBundle.bind(this, intent);
            // Load only when the new URL differs from the shown one,
            // or from the previous URL if nothing is shown yet
            if ((currentUrl != null && !TextUtils.equals(currentUrl, initialUrl))
                    || (currentUrl == null && !TextUtils.equals(orgUrl, this.initialUrl))) {
                webView.loadUrl(initialUrl);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with webView.onPause in onPause.
        webView.onResume();
        // restore timers paused in onPause() .
        webView.resumeTimers();

        // When the app was started from a URI, onResumeScreen also makes the controller call
        // reload on this screen.
        UriLaunchChecker uriLaunchChecker = SydezaApplication.get(this).getUriLaunchChecker();
        controller.onResumeScreen(uriLaunchChecker.isLaunchByUri());
        // Both navigation streams are registered with the controller, so onPauseScreen drops them
        // together with the data subscriptions.
        controller.subscribeNavigation(drawerViewPresenter.observeNavigation());
        controller.subscribeNavigation(menuActionPresenter.observeNavigation());
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
        controller.onPauseScreen();
    }

    @Override
    public void onBackPressed() {
        // The open drawer takes the back press first, then the web history; only when neither
        // applies does the activity handle it.
        if (drawerViewPresenter.closeDrawerIfNeed()) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The presenter receives the menu after inflation, so it works with the items of
        // R.menu.main.
        menuActionPresenter.onCreateOptionMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter gets the first chance; when it returns false, the default handling runs.
        return menuActionPresenter.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateToAppUrl(String url) {
        Timber.d("URL: %s", url);
        // The URL is resolved against the current initialUrl. A null intent means the URL was not
        // resolved, and then nothing starts.
        final Intent intent =
                NavigationResolver.getIntentForNavigation(url,
                        this,
                        new NavigationUrl(initialUrl));
        // The activity is started from the callback, so it opens only after the drawer has been
        // handled.
        drawerViewPresenter.closeDrawerIfNeed(new Runnable() {
            @Override
            public void run() {
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setMyShopsToDrawer(List<Shop> shops) {
        drawerViewPresenter.setShopList(shops);
    }

    @Override
    public void updateCartNumber(int number) {
        menuActionPresenter.updateCartBadgeCount(number);
        // Invalidating makes the menu be created again, so the new badge count is shown.
        invalidateOptionsMenu();
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        Timber.e(error.toString());
        showWebViewAlert(R.string.error_web_ssl_affair, TAG_SSL_ERROR_DIALOG);
        // Cancelling stops the load of the page with the certificate error. A retry from the
        // dialog only calls reload, and the same error can come back.
        handler.cancel();
    }

    @Override
    public void showLoadErrorAlert() {
        showWebViewAlert(R.string.error_web_failure_loading, TAG_LOAD_ERROR_DIALOG);
    }

    public final void showWebViewAlert(@StringRes int resString, String tag) {
        SimpleDialogFragment fragment =
                SimpleDialogFragment.errorRetryable(this, getString(resString));
        // The tag travels with the dialog and comes back to onClickPositiveButton.
        FragmentUtils.showDialogExclusive(getSupportFragmentManager(), fragment, tag);
    }

    @Override
    public void onClickPositiveButton(String tag, int which) {
        // Clicks from dialogs with any other tag are ignored.
        if (TAG_LOAD_ERROR_DIALOG.equals(tag) || TAG_SSL_ERROR_DIALOG.equals(tag)) {
            reload();
        }
    }

    @Override
    public void updateNewNotificationBadge(boolean hasNewNotification) {
        // The flag is forwarded unchanged; the drawer presenter decides how the icon looks.
        drawerViewPresenter.updateNewNotificationIcon(hasNewNotification);
    }
}
