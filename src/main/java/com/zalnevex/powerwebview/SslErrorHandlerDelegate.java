package com.zalnevex.powerwebview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Decides how to go on after an SSL error: it must proceed or cancel the handler.
 */
public interface SslErrorHandlerDelegate {
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
}
