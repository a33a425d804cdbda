/*
 * Tapping the notification_banner view posts a URL to NavigationBus that is built from a string
 * resource. bindContent and bindItemPage do nothing, so content never changes what it shows or
 * where it leads. Its ButterKnife binding fills no fields and only installs that click handler.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Banner;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.navigation.NavigationBus;
import jp.co.sydeza.shopping.util.AppStaticUrl;

public class NotificationBannerLayout extends BaseShopContentBindable<ShopContent<Banner>> {

    public NotificationBannerLayout(Context context) {
        super(context);
    }

    public NotificationBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Without this bind call the notification_banner view gets no click listener.
        ButterKnife.bind(this);
    }

    @Override
    public void bindContent(ShopContent<Banner> content) {
        // Now nothing
    }

    @Override
    public void bindItemPage(int position) {
        // Nothing
    }

    @OnClick(R.id.notification_banner)
    public void onClickNotificationBanner() {
        // The path_shop_notification resource is passed through AppStaticUrl.with, and the result
        // is what gets posted.
        String url = AppStaticUrl.with(
                getContext().getString(R.string.path_shop_notification));
        NavigationBus.get().post(url);
    }

}
