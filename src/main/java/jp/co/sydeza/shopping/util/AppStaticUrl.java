/*
 * Builds absolute https URLs for the app host, plus the Play Store links for the app listing.
 */
package jp.co.sydeza.shopping.util;

import androidx.annotation.NonNull;

import jp.co.sydeza.shopping.BuildConfig;

public final class AppStaticUrl {

    public static String with(@NonNull String path) {
        return with(BuildConfig.APP_HOST, path);
    }

    /**
     * パラメータを元にhttps付きのurlを生成する
     * @param host ホスト名
     * @param path 付与したいpath (?以降も含む)
     * @return 完成したURL
     */
    public static String with(@NonNull String host, @NonNull String path) {
        return "https://" + host + path;
    }

    public static String playStoreApp() {
        // The market scheme opens the store app, while the https form below opens in a browser.
        return "market://details?id=jp.co.example.shopping";
    }

    public static String playStoreWeb() {
        return "https://play.google.com/store/apps/details?id=jp.co.example.shopping";
    }

}
