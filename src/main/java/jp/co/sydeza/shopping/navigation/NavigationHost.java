package jp.co.sydeza.shopping.navigation;

import java.net.URI;

public enum NavigationHost {
    Top("top"),
    ShopList("shop-list"),
    ShopInfo("shop"),
    Search("search"),
    SearchResult("search-result"),
    Setting("setting"),
    SelectMyShops("select-my-shops"),
    DeleteViewHistory("delete-product-history"),
    Web(""),
    Unknown("");

    public final String hostName;

    NavigationHost(String host) {
        hostName = host;
    }

    public String getHostName() {
        return hostName;
    }

    public String getUrl() {
        return getAppScheme() + "://" + hostName;
    }

    public String getUrlWithId(String id) {
        return getAppScheme() + "://" + hostName + "?id=" + id;
    }

    public static NavigationHost evalHost(String hostName) {
        for (NavigationHost cur: values()) {
            if (cur.getHostName().equals(hostName)) {
                return cur;
            }
        }
        return Unknown;
    }

    /**
     * Returns Unknown for a malformed string, for one with no scheme (getScheme returns null and
     * the resulting NullPointerException is caught), or for any other scheme such as "ftp".
     */
    public static NavigationHost eval(String raw) {
        try {
            URI uri = URI.create(raw);
            if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                return Web;
            } else if (uri.getScheme().equals(getAppScheme())) {
                return evalHost(uri.getHost());
            }
        } catch (IllegalArgumentException ignored) {
            // URLのフォーマットが間違っている場合のエラー
        } catch (NullPointerException ignored) {
        }
        return Unknown;
    }

    public static String getAppScheme() {
        return "sydeza";
    }
}
