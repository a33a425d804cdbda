/*
 * Callbacks that WebController uses to push navigation, drawer shops, cart count, reloads and the
 * notification badge to its screen.
 */
package jp.co.sydeza.shopping.screen.web;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface WebScreen extends Screen {

    void navigateToAppUrl(String url);

    void setMyShopsToDrawer(List<Shop> myShops);

    void updateCartNumber(int num);

    void reload();

    void updateNewNotificationBadge(boolean hasNewNotification);
}
