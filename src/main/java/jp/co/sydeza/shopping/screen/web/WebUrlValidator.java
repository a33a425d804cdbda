/*
 * Decides, for each URL the web view is about to open, whether it stays in the view. intercept
 * returns true to take the URL away from the view and false to let it load. Non-network URLs go to
 * an external app or to in-app navigation. Network URLs stay only when the host matches the
 * web_domains pattern and the path is not an order page.
 */
package jp.co.sydeza.shopping.screen.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.zalnevex.powerwebview.PowerWebViewInterceptor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.navigation.NavigationHost;

import timber.log.Timber;

public class WebUrlValidator implements PowerWebViewInterceptor {
    public final Activity activity;
    public final Pattern pattern;
    public final String initialUrl;
    @SuppressWarnings("CheckStyle")
    public static final Pattern PATTERN_PATH_ORDER_ACTION = Pattern.compile("\\A/z/my/order/[0-9]+/(?:cancel|move|tracking)\\z");

    public WebUrlValidator(Activity activity, String initialUrl) {
        this.activity = activity;
        this.initialUrl = initialUrl;

        // Builds the host pattern from web_domains, each taken literally. Entries A and B give
        // \A(?:[a-zA-Z0-9]+\.)?(?:A|B)\z, which allows at most one extra leading label.
        String[] domains = activity.getResources().getStringArray(R.array.web_domains);
        StringBuilder patternBuilder = new StringBuilder();
        for (int i = 0, l = domains.length; i < l; i++) {
            patternBuilder.append(Pattern.quote(domains[i]));
            if (i < l - 1) patternBuilder.append("|");
        }
        patternBuilder.insert(0, "\\A(?:[a-zA-Z0-9]+\\.)?(?:");
        patternBuilder.append(")\\z");

        pattern = Pattern.compile(patternBuilder.toString());
    }

    @Override
    public boolean intercept(Uri uri) {
        String url = uri.toString();
        // Http and https URLs pass this check. Every other URL returns true below; one that is
        // neither a line/mailto link nor a known navigation host is consumed with no action.
        if (!URLUtil.isNetworkUrl(url)) {
            if (shouldOpenAppScheme(url)) {
                openExternalApp(uri);
            } else if (NavigationHost.eval(url) != NavigationHost.Unknown) {
                ((WebScreen) activity).navigateToAppUrl(url);
            }
            return true;
        }
        Matcher matcher = pattern.matcher(uri.getHost());
        // Order pages are sent out of the web view even when their host is allowed.
        if (!matcher.matches() || isOrderUri(uri) || isOrderActionUri(uri)) {
            openExternalApp(uri);
            return true;
        }
        return false;
    }

    public static boolean isOrderUri(Uri uri) {
        String path = uri.getPath();
        // Order related pages
        return "/z/login/order".equals(path)
                || "/z/login/add_order".equals(path)
                || "/z/paypal_express_checkout/".equals(path);
    }

    public static boolean isOrderActionUri(Uri uri) {
        // Cancel, move and tracking pages of an order
        String path = uri.getPath();
        return PATTERN_PATH_ORDER_ACTION.matcher(path).matches();
    }

    public static boolean shouldOpenAppScheme(String url) {
        // Plain, case-sensitive prefix checks on the raw URL string.
        return url.startsWith("line://") || url.startsWith("mailto:");
    }

    /**
     * Open external application.
     */
    public final void openExternalApp(Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            // When the URL handed off is the one the activity was opened with, the activity
            // finishes after starting the external app; for other URLs it stays open. On any
            // exception it is only logged, and the activity stays.
            if (uri.toString().equals(initialUrl)) {
                activity.finish();
            }
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Not found %s", uri.toString());
        } catch (Exception e) {
            Timber.e(e, "Unexpected exception %s", uri.toString());
        }
    }
}
