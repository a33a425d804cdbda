/*
 * Parsed navigation target: it pairs the raw URL with its NavigationHost and, for shop pages, the
 * id query value, and it decides whether moving from one target to another is worthwhile.
 */
package jp.co.sydeza.shopping.navigation;

import android.net.Uri;
import android.text.TextUtils;

public class NavigationUrl {

    public static NavigationUrl TOP = new NavigationUrl(NavigationHost.Top);
    public static NavigationUrl SHOP_LIST = new NavigationUrl(NavigationHost.ShopList);
    public static NavigationUrl SETTING = new NavigationUrl(NavigationHost.Setting);
    public static NavigationUrl SEARCH_RESULT = new NavigationUrl(NavigationHost.SearchResult);

    public static NavigationUrl shop(String id) {
        return new NavigationUrl(NavigationHost.ShopInfo, id);
    }

    public final NavigationHost host;
    public final String url;

    // Only available at ShopInfo
    public String id;

    /**
     * The built URL carries no query, so a ShopInfo made this way ends up with a null id.
     */
    public NavigationUrl(NavigationHost host) {
        this.host = host;
        this.url = host.getUrl();
        if (host == NavigationHost.ShopInfo) {
            this.id = detectId(this.url);
        }
    }

    public NavigationUrl(String url) {
        this.host = NavigationHost.eval(url);
        this.url = url;
        if (host == NavigationHost.ShopInfo) {
            this.id = detectId(this.url);
        }
    }

    /**
     * The id is stored directly rather than being parsed back out of the built URL.
     */
    public NavigationUrl(NavigationHost host, String id) {
        this.host = host;
        this.url = host.getUrlWithId(id);
        this.id = id;
    }

    /**
     * 遷移可否を判定する
     * @param to 遷移先
     * @return 遷移可否
     */
    public boolean shouldNavigateTo(NavigationUrl to) {
        if (getHost() != to.getHost()) {
            return true;
        }
        // TextUtils.equals treats two null ids as equal, so two id-less shop URLs count as the
        // same page.
        if (getHost() == NavigationHost.ShopInfo && !TextUtils.equals(getId(), to.getId())) {
            // using id for navigation, if current id != target id, should navigate.
            return true;
        }
        // Reached only when the hosts are equal: Web always navigates because its URL is never
        // compared, while any other repeated host, such as SETTING to SETTING, stays put.
        return getHost() == NavigationHost.Web;
    }

    /**
     * Returns the "id" query value, or null when it is absent, when the URL is opaque
     * (getQueryParameter then throws UnsupportedOperationException), or when parsing hits a
     * NullPointerException.
     */
    public static String detectId(String url) {
        try {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter("id");
        } catch (UnsupportedOperationException ignored) {
        } catch (NullPointerException ignored) {
        }
        return null;
    }

    public NavigationHost getHost() {
        return host;
    }

    public String getId() {
        return id;
    }
}
