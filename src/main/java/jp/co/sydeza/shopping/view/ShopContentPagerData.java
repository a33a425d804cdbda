package jp.co.sydeza.shopping.view;

import android.view.View;

/**
 * The page a content view's pager shows, as posted through ShopContentPagerDataBus.
 */
public class ShopContentPagerData {
    public final View view;
    public final int position;

    public ShopContentPagerData(View view, int position) {
        this.view = view;
        this.position = position;
    }

    public static ShopContentPagerData create(View view, int position) {
        return new ShopContentPagerData(view, position);
    }
}
