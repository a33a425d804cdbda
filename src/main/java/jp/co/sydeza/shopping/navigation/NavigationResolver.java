/*
 * Turns a navigation string into an Intent. The string is parsed into a NavigationUrl and compared
 * with the caller's current NavigationUrl to skip redundant moves. It is then mapped to an
 * activity by host and given task-clearing flags when memory use is high.
 */
package jp.co.sydeza.shopping.navigation;

import android.content.Context;
import android.content.Intent;

import jp.co.sydeza.shopping.screen.search.input.SearchInputActivity;
import jp.co.sydeza.shopping.screen.setting.SettingActivity;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsActivity;
import jp.co.sydeza.shopping.screen.shop.ShopProxyActivityAutoBundle;
import jp.co.sydeza.shopping.screen.shoplist.ShopListActivity;
import jp.co.sydeza.shopping.screen.top.TopActivity;
import jp.co.sydeza.shopping.screen.web.WebActivityAutoBundle;
import jp.co.sydeza.shopping.system.MemoryInspector;

import timber.log.Timber;

public final class NavigationResolver {

    /**
     * Callers must handle three outcomes: an IllegalArgumentException for an unrecognized target,
     * null when no move is needed or the host has no screen here, and otherwise an Intent ready to
     * start.
     */
    public static Intent getIntentForNavigation(
        String originData,
        Context context,
        NavigationUrl currentContext
    ) {
        NavigationUrl url = new NavigationUrl(originData);
        if (url.getHost() == NavigationHost.Unknown) {
            throw new IllegalArgumentException("遷移先が不明です. " + originData);
        }
        if (!currentContext.shouldNavigateTo(url)) {
            return null;
        }
        Intent intent;
        switch (url.getHost()) {
            case Top:
                intent = new Intent(context, TopActivity.class);
                break;
            case ShopList:
                intent = new Intent(context, ShopListActivity.class);
                break;
            case ShopInfo:
                intent = ShopProxyActivityAutoBundle.createIntentBuilder(url.getId()).build(context);
                break;
            case Search:
                intent = new Intent(context, SearchInputActivity.class);
                break;
            case Web:
                intent = WebActivityAutoBundle.createIntentBuilder(originData).build(context);
                break;
            case Setting:
                intent = new Intent(context, SettingActivity.class);
                break;
            case SelectMyShops:
                intent = new Intent(context, SelectMyShopsActivity.class);
                break;

            // SearchResult and DeleteViewHistory land here and produce no Intent.
            default:
                return null;
        }

        if (MemoryInspector.with(context).overThreshold()) {
            Timber.w("Due to over threshold of memory used, force clear task.");
            // NEW_TASK combined with CLEAR_TASK discards the existing activity stack before the
            // target starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

}
