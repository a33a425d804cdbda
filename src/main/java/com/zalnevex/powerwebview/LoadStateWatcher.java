/*
 * Callback contract for a WebView's page loads: start, progress changes, finish and errors, each
 * given the WebView that raised it.
 */
package com.zalnevex.powerwebview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface LoadStateWatcher {
    void onStarted(WebView webView, String url, Bitmap favicon);

    void onProgressChanged(WebView webView, int newProgress);

    void onFinished(WebView webView, String url);

    void onError(WebView webView, int errorCode, String description, String failingUrl);
}
