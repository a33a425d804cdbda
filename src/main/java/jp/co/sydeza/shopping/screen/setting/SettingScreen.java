/*
 * Callbacks that SettingController drives: drawer navigation, the drawer's shop list and the
 * notification badge.
 */
package jp.co.sydeza.shopping.screen.setting;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface SettingScreen extends Screen {
    void navigateToUrl(String path);

    void setMyShopsToDrawer(List<Shop> myShops);

    void updateNewNotificationBadge(boolean hasNewNotification);
}
