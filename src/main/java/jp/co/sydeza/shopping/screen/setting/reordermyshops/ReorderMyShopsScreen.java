/*
 * Calls the reorder controller makes on its view: show first-rank shops in order, close, or report
 * no shops.
 */
package jp.co.sydeza.shopping.screen.setting.reordermyshops;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface ReorderMyShopsScreen extends Screen {

    void showMyFirstRankShops(List<Shop> shops);

    void closeScreen();

    void showErrorForEmptyMyShop();
}
