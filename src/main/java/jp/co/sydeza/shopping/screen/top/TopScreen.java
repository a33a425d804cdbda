/*
 * Declares what TopController may ask of the top page: loading, content and error states, the
 * drawer's shop list, the cart and notification badges, the guide, history deletion and navigation
 * to a URL.
 */
package jp.co.sydeza.shopping.screen.top;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface TopScreen extends Screen {
    void showContents(List<ShopContent<?>> shopContents);

    void showError(String errorMessage);

    void showLoading();

    void navigateToUrl(String url);

    void updateCartNumber(int cartNumber);

    void setMyShopsToDrawer(List<Shop> myShops);

    void showGuide();

    void deleteProductHistory();

    void updateNewNotificationBadge(boolean hasNewNotification);
}
