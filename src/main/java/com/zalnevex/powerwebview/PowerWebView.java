/*
 * Wraps the platform WebView so that layout attributes set its WebSettings once, at construction,
 * and so that navigation, page events and SSL errors go through listeners the host adds. A loadUrl
 * call from app code and a link followed inside the page both pass through intercepted, which
 * stops at the first interceptor that claims the URI. Both lists are handed out live, so anything
 * added after construction takes effect on the next load or event.
 */
package com.zalnevex.powerwebview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A WebView that takes its settings from its layout attributes, asks its interceptors before it
 * loads a URL, reports loads to its watchers and hands SSL errors to a delegate (without one, the
 * load is cancelled).
 */
public class PowerWebView extends WebView {
    /**
     * Asked in list order, and an interceptor only sees a URL when every one before it returned
     * false.
     */
    private final List<PowerWebViewInterceptor> interceptors = new ArrayList<>();
    /**
     * Every watcher gets every start, finish, error and progress event, in list order.
     */
    private final List<LoadStateWatcher> loadStateWatchers = new ArrayList<>();
    /**
     * Null until a delegate is set; while it is null, every SSL error cancels the load.
     */
    private SslErrorHandlerDelegate sslErrorHandlerDelegate;

    public PowerWebView(Context context) {
        // A view built in code has no attributes, so its settings stay at the WebView defaults,
        // but the clients are still installed.
        this(context, null);
    }

    public PowerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are applied only when the view is inflated from a layout.
            applyAttributes(context.obtainStyledAttributes(attrs, R$styleable.PowerWebView));
        }
        // The clients are what feed the interceptors and watchers; replacing either later with
        // setWebViewClient or setWebChromeClient would stop in-page link interception and the load
        // events.
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
    }

    private void applyAttributes(TypedArray a) {
        WebSettings s = getSettings();
        // Each read falls back to the current setting, so an attribute missing from the layout
        // leaves that setting as it was.
        s.setAllowContentAccess(a.getBoolean(R$styleable.PowerWebView_allow_content_access, s.getAllowContentAccess()));
        s.setAllowFileAccess(a.getBoolean(R$styleable.PowerWebView_allow_file_access, s.getAllowFileAccess()));
        s.setAllowFileAccessFromFileURLs(a.getBoolean(R$styleable.PowerWebView_allow_file_access_from_file_urls, s.getAllowFileAccessFromFileURLs()));
        s.setAllowUniversalAccessFromFileURLs(a.getBoolean(R$styleable.PowerWebView_allow_universal_access_from_file_urls, s.getAllowUniversalAccessFromFileURLs()));
        // app_cache_enabled has no setting since Android 13 (API 33), which dropped the app cache.
        s.setBlockNetworkImage(a.getBoolean(R$styleable.PowerWebView_block_network_image, s.getBlockNetworkImage()));
        s.setBlockNetworkLoads(a.getBoolean(R$styleable.PowerWebView_block_network_loads, s.getBlockNetworkLoads()));
        s.setBuiltInZoomControls(a.getBoolean(R$styleable.PowerWebView_built_in_zoom_controls, s.getBuiltInZoomControls()));
        // The integer is passed as is, so the layout must hold one of WebSettings' cache mode
        // constants.
        s.setCacheMode(a.getInt(R$styleable.PowerWebView_cache_mode, s.getCacheMode()));
        s.setDatabaseEnabled(a.getBoolean(R$styleable.PowerWebView_database_enabled, s.getDatabaseEnabled()));
        s.setDisplayZoomControls(a.getBoolean(R$styleable.PowerWebView_display_zoom_controls, s.getDisplayZoomControls()));
        s.setDomStorageEnabled(a.getBoolean(R$styleable.PowerWebView_dom_storage_enabled, s.getDomStorageEnabled()));
        // Unlike most of the settings here, a missing attribute turns geolocation on instead of
        // keeping the current value.
        s.setGeolocationEnabled(a.getBoolean(R$styleable.PowerWebView_geolocation_enabled, true));
        s.setJavaScriptCanOpenWindowsAutomatically(a.getBoolean(R$styleable.PowerWebView_java_script_can_open_windows_automatically, s.getJavaScriptCanOpenWindowsAutomatically()));
        s.setJavaScriptEnabled(a.getBoolean(R$styleable.PowerWebView_java_script_enabled, s.getJavaScriptEnabled()));
        s.setLoadWithOverviewMode(a.getBoolean(R$styleable.PowerWebView_load_with_overview_mode, s.getLoadWithOverviewMode()));
        s.setLoadsImagesAutomatically(a.getBoolean(R$styleable.PowerWebView_loads_images_automatically, s.getLoadsImagesAutomatically()));
        s.setMediaPlaybackRequiresUserGesture(a.getBoolean(R$styleable.PowerWebView_media_playback_requires_user_gesture, s.getMediaPlaybackRequiresUserGesture()));
        // A missing attribute also gives true here, not the current value.
        s.setNeedInitialFocus(a.getBoolean(R$styleable.PowerWebView_need_initial_focus, true));
        s.setSaveFormData(a.getBoolean(R$styleable.PowerWebView_save_form_data, s.getSaveFormData()));
        s.setSupportMultipleWindows(a.getBoolean(R$styleable.PowerWebView_support_multiple_windows, s.supportMultipleWindows()));
        s.setSupportZoom(a.getBoolean(R$styleable.PowerWebView_support_zoom, s.supportZoom()));
        s.setUseWideViewPort(a.getBoolean(R$styleable.PowerWebView_use_wide_view_port, s.getUseWideViewPort()));
        // Recycled only after the last read, since the TypedArray must not be used once it is
        // recycled.
        a.recycle();
    }

    /**
     * Returns the backing list itself, so adding or removing here changes what later loads
     * consult.
     */
    public List<PowerWebViewInterceptor> interceptors() {
        return interceptors;
    }

    public List<LoadStateWatcher> loadStateWatchers() {
        return loadStateWatchers;
    }

    /**
     * Passing null brings back cancel-on-error.
     */
    public void setSslErrorHandlerDelegate(SslErrorHandlerDelegate delegate) {
        sslErrorHandlerDelegate = delegate;
    }

    @Override
    public void loadUrl(String url) {
        // When an interceptor claims the URL, the platform never loads it, so no page events
        // follow.
        if (!intercepted(url)) {
            super.loadUrl(url);
        }
    }

    private boolean intercepted(String url) {
        Uri uri = Uri.parse(url);
        for (PowerWebViewInterceptor interceptor : interceptors) {
            // With interceptors A returning false and B returning true, A is asked, B ends the
            // loop, and a third one is never asked.
            if (interceptor.intercept(uri)) {
                return true;
            }
        }
        return false;
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // True tells WebView to drop the link; false lets WebView load it itself, without
            // going through loadUrl again.
            return intercepted(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            for (LoadStateWatcher watcher : loadStateWatchers) {
                watcher.onStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            for (LoadStateWatcher watcher : loadStateWatchers) {
                watcher.onFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // errorCode is one of WebViewClient's ERROR_ constants, passed on unchanged.
            for (LoadStateWatcher watcher : loadStateWatchers) {
                watcher.onError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (sslErrorHandlerDelegate != null) {
                // The delegate owns the handler from here, and it must call proceed or cancel
                // itself.
                sslErrorHandlerDelegate.onReceivedSslError(view, handler, error);
            } else {
                // Cancelling ends the load instead of showing the page over a failed certificate
                // check.
                handler.cancel();
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 as WebChromeClient reports it.
            for (LoadStateWatcher watcher : loadStateWatchers) {
                watcher.onProgressChanged(view, newProgress);
            }
        }
    }
}
