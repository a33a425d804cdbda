/*
 * Lists the member-injection entry points for each screen activity and for the shop-master
 * service, one overload per type. Overloads are picked by the static type of the argument, so a
 * caller must pass its own concrete class. A type missing from this list cannot be injected
 * through this interface.
 */
package jp.co.sydeza.shopping.di.component;

import jp.co.sydeza.shopping.screen.guide.GuideActivity;
import jp.co.sydeza.shopping.screen.search.input.SearchInputActivity;
import jp.co.sydeza.shopping.screen.search.option.SearchOptionActivity;
import jp.co.sydeza.shopping.screen.search.result.SearchResultActivity;
import jp.co.sydeza.shopping.screen.setting.SettingActivity;
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderMyShopsActivity;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsActivity;
import jp.co.sydeza.shopping.screen.shop.ShopActivity;
import jp.co.sydeza.shopping.screen.shoplist.ShopListActivity;
import jp.co.sydeza.shopping.screen.top.TopActivity;
import jp.co.sydeza.shopping.screen.web.WebActivity;
import jp.co.sydeza.shopping.service.ShopMasterService;

public interface ActivityInjectorComponent {

    void inject(ShopListActivity shopListActivity);

    void inject(ShopActivity activity);

    void inject(WebActivity webActivity);

    void inject(GuideActivity guideActivity);

    void inject(TopActivity topActivity);

    /**
     * The service is injected through the same interface as the screen activities.
     */
    void inject(ShopMasterService shopMasterService);

    void inject(SettingActivity settingActivity);

    void inject(SelectMyShopsActivity selectMyShopsActivity);

    void inject(ReorderMyShopsActivity reorderMyShopsActivity);

    void inject(SearchInputActivity searchInputActivity);

    void inject(SearchOptionActivity searchOptionActivity);

    void inject(SearchResultActivity searchResultActivity);

}
