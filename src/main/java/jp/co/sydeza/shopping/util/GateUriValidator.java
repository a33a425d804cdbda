/*
 * Accepts only URIs with the app's own scheme whose host is exactly top or back. A separate check
 * tells whether a URI's host is top.
 */
package jp.co.sydeza.shopping.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class GateUriValidator {

    private static final String SCHEME = "jp.co.example.shopping";
    private static final String HOST_TOP = "top";
    private static final String HOST_BACK = "back";

    public static boolean validate(@Nullable final Uri uri) {
        if (uri == null) {
            return false;
        }
        if (!TextUtils.equals(uri.getScheme(), SCHEME)) {
            return false;
        }

        final String host = uri.getHost();
        // isEmpty covers both a null host and an empty one.
        if (TextUtils.isEmpty(host)) {
          return false;
        }

        // host以外は何でもつけられる
        return HOST_TOP.equals(host) || HOST_BACK.equals(host);
    }

    public static boolean isTopHost(@Nullable final Uri uri) {
        // Looks at the host alone and not the scheme; validate is what checks the scheme.
        return uri != null && TextUtils.equals(uri.getHost(), HOST_TOP);
    }

}
