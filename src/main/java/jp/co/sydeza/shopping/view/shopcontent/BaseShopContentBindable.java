/*
 * Abstract LinearLayout base for the shop content layouts, tying them to ShopContentBindable with
 * T limited to ShopContent subtypes. It adds only the three standard view constructors, each
 * passed straight to LinearLayout.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import jp.co.sydeza.shopping.model.shopinfo.ShopContent;

/**
 * Base in order to reduce coding.
 *
 * @param <T> {@link jp.co.sydeza.shopping.model.shopinfo.ShopContent} type
 */
public abstract class BaseShopContentBindable<T extends ShopContent> extends LinearLayout implements
        ShopContentBindable<T> {

    public BaseShopContentBindable(Context context) {
        super(context);
    }

    public BaseShopContentBindable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseShopContentBindable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
