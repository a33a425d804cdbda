/*
 * Feeds a WebScreen from app data. onResumeScreen subscribes to the user's shops, the cart count
 * and the new-notification flag and forwards each value to the screen. subscribeNavigation turns
 * each emitted URL into a navigateToAppUrl call. Every subscription goes through register and is
 * dropped by onPauseScreen, so resume and pause calls must come in pairs or streams will be
 * subscribed twice. Errors from the shop, cart and navigation streams are logged through
 * ErrorPresenter with a label naming the method.
 */
package jp.co.sydeza.shopping.screen.web;

import java.util.List;

import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.base.Controller;

import rx.Observable;
import rx.functions.Action1;

public class WebController extends Controller<WebScreen> {
    public final ShopManager shopManager;
    public final CartManager cartManager;
    public final HasNewNotificationManager hasNewNotificationManager;
    public final ErrorPresenter errorPresenter;

    public WebController(ShopManager shopManager, CartManager cartManager,
                         HasNewNotificationManager hasNewNotificationManager,
                         ErrorPresenter errorPresenter) {
        this.shopManager = shopManager;
        this.cartManager = cartManager;
        this.hasNewNotificationManager = hasNewNotificationManager;
        this.errorPresenter = errorPresenter;
    }

    /**
     * The subscriptions are made first, and then the page is reloaded when the app was launched by
     * URI. Both paths reach the screen through getScreen, so registerScreen must have been called
     * earlier, as WebActivity does in onCreate.
     */
    public void onResumeScreen(boolean isLaunchedByUri) {
        subscribeMyShops();
        subscribeCartNumber();
        subscribeNewNotificationBadge();
        if (isLaunchedByUri) {
            getScreen().reload();
        }
    }

    /**
     * Called from the activity's onPause, after which the next onResumeScreen subscribes again
     * from scratch.
     */
    public void onPauseScreen() {
        unSubscribe();
    }

    /**
     * WebActivity calls this twice per resume, once for the drawer stream and once for the menu
     * stream.
     */
    public void subscribeNavigation(Observable<String> navigation) {
        register(navigation.subscribe(new Action1<String>() {
            @Override
            public void call(String url) {
                getScreen().navigateToAppUrl(url);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorPresenter.log(throwable, "in subscribeNavigation");
            }
        }));
    }

    public void subscribeMyShops() {
        register(shopManager.loadMyShops().subscribe(new Action1<List<Shop>>() {
            @Override
            public void call(List<Shop> shops) {
                getScreen().setMyShopsToDrawer(shops);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorPresenter.log(throwable, "in subscribeMyShops");
            }
        }));
    }

    public void subscribeCartNumber() {
        register(cartManager.observeCartNumber().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer num) {
                // The Integer is unboxed into the int parameter of updateCartNumber.
                getScreen().updateCartNumber(num);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorPresenter.log(throwable, "in subscribeCartNumber");
            }
        }));
    }

    public void subscribeNewNotificationBadge() {
        register(hasNewNotificationManager.observeNewNotification().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasNewNotification) {
                getScreen().updateNewNotificationBadge(hasNewNotification);
            }
        }));
    }
}
