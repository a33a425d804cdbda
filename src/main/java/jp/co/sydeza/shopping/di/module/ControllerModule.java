/*
 * Creates the screen controllers, each from managers, the error presenter and other services that
 * the dependency graph supplies as method parameters. Every method forwards its parameters to the
 * matching controller constructor in the same order and returns the new object. No method carries
 * a scope annotation, so each request yields a fresh controller, while the injected managers are
 * whatever instances the graph hands over. ErrorPresenter is passed to every controller except
 * GuideController.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.Module;
import dagger.Provides;

import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.interactor.SearchInteractor;
import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.SearchHistoryManager;
import jp.co.sydeza.shopping.manager.ShopInfoManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.guide.GuideController;
import jp.co.sydeza.shopping.screen.search.input.SearchInputController;
import jp.co.sydeza.shopping.screen.search.option.SearchOptionController;
import jp.co.sydeza.shopping.screen.search.result.SearchResultController;
import jp.co.sydeza.shopping.screen.setting.SettingController;
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderMyShopsController;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsController;
import jp.co.sydeza.shopping.screen.shop.ShopController;
import jp.co.sydeza.shopping.screen.shoplist.ShopListController;
import jp.co.sydeza.shopping.screen.top.TopController;
import jp.co.sydeza.shopping.screen.web.WebController;

@Module
public class ControllerModule {

    /**
     * The only controller here that takes both ShopInfoManager and KvsService, besides the shop,
     * cart and notification managers and the error presenter.
     */
    @Provides
    public TopController provideTopController(
            ShopInfoManager shopInfoManager,
            ShopManager shopManager,
            CartManager cartManager,
            HasNewNotificationManager hasNewNotificationManager,
            ErrorPresenter errorPresenter,
            KvsService kvsService) {
        return new TopController(
                shopInfoManager,
                shopManager,
                cartManager,
                hasNewNotificationManager,
                errorPresenter,
                kvsService
        );
    }

    /**
     * Same dependencies as ShopListController: the shop, cart and notification managers plus the
     * error presenter, without ShopInfoManager.
     */
    @Provides
    public WebController provideWebController(
            ShopManager shopManager,
            CartManager cartManager,
            HasNewNotificationManager hasNewNotificationManager,
            ErrorPresenter errorPresenter
    ) {
        return new WebController(
                shopManager,
                cartManager,
                hasNewNotificationManager,
                errorPresenter
        );
    }

    /**
     * The select and reorder screens both need only ShopManager and ErrorPresenter, yet each call
     * still builds a separate controller.
     */
    @Provides
    public SelectMyShopsController provideSelectMyShopsController(
            ShopManager shopManager,
            ErrorPresenter errorPresenter
    ) {
        return new SelectMyShopsController(shopManager, errorPresenter);
    }

    @Provides
    public ReorderMyShopsController provideReorderMyShopsController(
            ShopManager shopManager,
            ErrorPresenter errorPresenter
    ) {
        return new ReorderMyShopsController(shopManager, errorPresenter);
    }

    /**
     * Like TopController without KvsService; the values are passed positionally, so the argument
     * order must match the ShopController constructor.
     */
    @Provides
    public ShopController provideShopController(
            ShopInfoManager shopInfoManager,
            ShopManager shopManager,
            CartManager cartManager,
            HasNewNotificationManager hasNewNotificationManager,
            ErrorPresenter errorPresenter
    ) {
        return new ShopController(
                shopInfoManager,
                shopManager,
                cartManager,
                hasNewNotificationManager,
                errorPresenter
        );
    }

    @Provides
    public ShopListController provideShopListController(
            ShopManager shopManager,
            CartManager cartManager,
            HasNewNotificationManager hasNewNotificationManager,
            ErrorPresenter errorPresenter
    ) {
        return new ShopListController(
                shopManager,
                cartManager,
                hasNewNotificationManager,
                errorPresenter
        );
    }

    /**
     * The only controller that receives SearchHistoryManager.
     */
    @Provides
    public SearchInputController provideSearchInputController(
            SearchHistoryManager searchHistoryManager,
            ErrorPresenter errorPresenter
    ) {
        return new SearchInputController(
                searchHistoryManager,
                errorPresenter
        );
    }

    /**
     * Takes nothing but the error presenter.
     */
    @Provides
    public SearchOptionController provideSearchOptionController(
            ErrorPresenter errorPresenter
    ) {
        return new SearchOptionController(errorPresenter);
    }

    /**
     * The only controller that takes a SearchInteractor, alongside the shop, cart and notification
     * managers and the error presenter.
     */
    @Provides
    public SearchResultController provideSearchResultController(
            SearchInteractor searchInteractor,
            ShopManager shopManager,
            CartManager cartManager,
            HasNewNotificationManager hasNewNotificationManager,
            ErrorPresenter errorPresenter
    ) {
        return new SearchResultController(
                searchInteractor,
                shopManager,
                cartManager,
                hasNewNotificationManager,
                errorPresenter
        );
    }

    /**
     * Gets ShopManager and the notification manager but no CartManager.
     */
    @Provides
    public SettingController provideSettingController(
            ShopManager shopManager,
            HasNewNotificationManager hasNewNotificationManager,
            ErrorPresenter errorPresenter
    ) {
        return new SettingController(
                shopManager,
                hasNewNotificationManager,
                errorPresenter
        );
    }

    /**
     * Needs only KvsService; no error presenter is passed.
     */
    @Provides
    public GuideController provideGuideController(KvsService kvsService) {
        return new GuideController(kvsService);
    }
}
