package com.zalnevex.powerwebview;

import android.net.Uri;

/**
 * Asked before a URL is loaded. Returning true means the URL was handled and is not loaded.
 */
public interface PowerWebViewInterceptor {
    boolean intercept(Uri uri);
}
