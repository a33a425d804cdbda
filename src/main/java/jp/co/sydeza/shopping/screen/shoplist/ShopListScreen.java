/*
 * Declares what ShopListController may ask of the shop list view: show the shops, fill the drawer,
 * update the badges and navigate to a URL.
 */
package jp.co.sydeza.shopping.screen.shoplist;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface ShopListScreen extends Screen {
    void showShopList(List<Shop> shops);

    void navigateToUrl(String url);

    void updateCartNumber(int cartNumber);

    void setMyShopsToDrawer(List<Shop> myShops);

    void updateNewNotificationBadge(boolean hasNewNotification);
}
