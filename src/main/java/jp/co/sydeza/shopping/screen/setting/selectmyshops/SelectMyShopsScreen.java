/*
 * Calls the selection controller makes on its view: show all shops alongside the user's shops, and
 * close.
 */
package jp.co.sydeza.shopping.screen.setting.selectmyshops;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface SelectMyShopsScreen extends Screen {
    void showShops(final List<Shop> allShops, List<Shop> myShops);

    void closeScreen();
}
