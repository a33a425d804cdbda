/*
 * Reads and writes WebView cookies for the app host. It stores the push device token and blanks
 * the product history cookie.
 */
package jp.co.sydeza.shopping.util;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.sydeza.shopping.BuildConfig;

public final class SydezaCookieHelper {
    /**
     * Produces name=value; strings such as device_token=abc;, which setCookie applies to the host.
     */
    private static final String FORMAT_COOKIE = "%s=%s;";
    private static final String HOST_WWW = BuildConfig.APP_HOST;

    private static final String COOKIE_NAME_DEVICE_TOKEN = "device_token";
    private static final String COOKIE_NAME_PROD_HISTORY = "prod_hist";

    /**
     * ウェブ側のリクエストに添付するクッキー文字列を返す。
     *
     * @return cookie。設定されていない場合はnullが返る。
     */
    @Nullable
    public static String getWebCookie() {
        return CookieManager.getInstance().getCookie(HOST_WWW);
    }

    public static void setDeviceToken(@NonNull final String token) {
        CookieManager.getInstance().setCookie(HOST_WWW, String.format(FORMAT_COOKIE, COOKIE_NAME_DEVICE_TOKEN, token));
    }

    public static void removeProductHistory() {
        // Writing an empty value blanks the history but leaves a cookie of that name set.
        CookieManager.getInstance().setCookie(HOST_WWW, String.format(FORMAT_COOKIE, COOKIE_NAME_PROD_HISTORY, ""));
    }
}
