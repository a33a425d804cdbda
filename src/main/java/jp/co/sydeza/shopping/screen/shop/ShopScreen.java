/*
 * Lists the calls ShopController makes on its view: drawer shops, cart badge, notification badge,
 * history deletion, content, loading, error and URL navigation. ShopActivity implements each of
 * them.
 */
package jp.co.sydeza.shopping.screen.shop;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface ShopScreen extends Screen {
    void setMyShopsToDrawer(List<Shop> shops);

    void updateCartNumber(int count);

    void updateNewNotificationBadge(boolean hasNew);

    void deleteProductHistory();

    void showContents(List<ShopContent<?>> contents);

    void showError(String message);

    void showLoading();

    void navigateToUrl(String url);
}
