/*
 * Drives the shop list screen through RxJava subscriptions. onResumeScreen starts four streams
 * (the user's own shops for the drawer, the full shop list, the cart count and the
 * new-notification flag), and each pushes its results into the ShopListScreen returned by
 * getScreen; onPauseScreen calls unSubscribe. URLs from any Observable passed to
 * subscribeNavigation, and shop taps through onClickShop, both end in the screen's navigateToUrl.
 * Where a stream has an error handler, the error is only logged through the ErrorPresenter and
 * nothing is shown to the user.
 */
package jp.co.sydeza.shopping.screen.shoplist;

import java.util.List;

import javax.inject.Inject;

import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.navigation.NavigationHost;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.base.Controller;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ShopListController extends Controller<ShopListScreen> {

    public final ShopManager shopManager;
    public final CartManager cartManager;
    public final HasNewNotificationManager hasNewNotificationManager;
    public final ErrorPresenter errorPresenter;

    @Inject
    public ShopListController(ShopManager shopManager, CartManager cartManager,
                              HasNewNotificationManager hasNewNotificationManager, ErrorPresenter errorPresenter) {
        this.shopManager = shopManager;
        this.cartManager = cartManager;
        this.hasNewNotificationManager = hasNewNotificationManager;
        this.errorPresenter = errorPresenter;
    }

    /**
     * Runs on every resume, so all four streams are subscribed afresh each time. The returned
     * subscriptions go to register, and the unSubscribe call in onPauseScreen is its counterpart.
     */
    public void onResumeScreen() {
        register(myShopsSubscription());
        register(allShopsSubscription());
        register(cartNumberSubscription());
        register(newNotificationSubscription());
    }

    public void onPauseScreen() {
        unSubscribe();
    }

    /**
     * Each call adds one more registered subscription. URLs go straight to the screen. On an error
     * the error is logged, and by the Rx contract that source then delivers nothing more.
     */
    public void subscribeNavigation(Observable<String> navigation) {
        register(navigation.subscribe(new Action1<String>() {
            @Override
            public void call(String url) {
                getScreen().navigateToUrl(url);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorPresenter.log(throwable, "in subscribeNavigation");
            }
        }));
    }

    /**
     * Builds the shop-info URL from shop.shopId, so a tap takes the same navigateToUrl path as
     * URLs from subscribeNavigation. A null shop throws NullPointerException.
     */
    public void onClickShop(Shop shop) {
        getScreen().navigateToUrl(NavigationHost.ShopInfo.getUrlWithId(shop.shopId));
    }

    /**
     * Unlike allShopsSubscription, every list that loadMyShops emits replaces the drawer's shop
     * list for as long as the subscription lives.
     */
    public Subscription myShopsSubscription() {
        return shopManager.loadMyShops()
                .subscribe(new Action1<List<Shop>>() {
                    @Override
                    public void call(List<Shop> shops) {
                        getScreen().setMyShopsToDrawer(shops);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in myShopsSubscription");
                    }
                });
    }

    /**
     * first() takes only the first list and then completes, so later emissions from loadAllShops
     * do not refresh the screen. If the source completes without emitting, first() signals
     * NoSuchElementException, which reaches the logging handler.
     */
    public Subscription allShopsSubscription() {
        return shopManager.loadAllShops()
                .first()
                .subscribe(new Action1<List<Shop>>() {
                    @Override
                    public void call(List<Shop> shops) {
                        getScreen().showShopList(shops);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in allShopsSubscription");
                    }
                });
    }

    /**
     * Every emitted count is forwarded, so the cart badge follows the cart for as long as the
     * subscription lives.
     */
    public Subscription cartNumberSubscription() {
        return cartManager.observeCartNumber()
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer cartNumber) {
                        getScreen().updateCartNumber(cartNumber);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in cartNumberSubscription");
                    }
                });
    }

    /**
     * Forwards each emitted flag to the screen's notification badge.
     */
    public Subscription newNotificationSubscription() {
        return hasNewNotificationManager.observeNewNotification()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean newNotification) {
                        getScreen().updateNewNotificationBadge(newNotification);
                    }
                });
    }
}
