/*
 * Drives the shop screen. It stores the shop id on create, then on each resume it starts the
 * content fetch and subscriptions for my-shops, cart count and new-notification state. Each
 * subscription is handed to the base register, and onPauseScreen calls unSubscribe. Results go to
 * the ShopScreen from getScreen(). Navigation URLs are routed to deleteProductHistory for the
 * delete-view-history URL and to navigateToUrl for anything else. onCreateScreen must run before
 * onResumeScreen, because the fetch reads shopId.
 */
package jp.co.sydeza.shopping.screen.shop;

import java.util.List;

import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopInfoManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentItem;
import jp.co.sydeza.shopping.navigation.NavigationHost;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.base.Controller;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public class ShopController extends Controller<ShopScreen> {
    public final ShopInfoManager shopInfoManager;
    public final ShopManager shopManager;
    public final CartManager cartManager;
    public final HasNewNotificationManager hasNewNotificationManager;
    public final ErrorPresenter errorPresenter;

    /**
     * The current content fetch, kept so a new fetch can unsubscribe the previous one first.
     */
    public Subscription shopInfoRequest;
    public String shopId;
    /**
     * False until the first successful content fetch; nothing in this class sets it back, so
     * content loads successfully at most once per controller.
     */
    public boolean showShopInfo;

    public ShopController(ShopInfoManager shopInfoManager,
                          ShopManager shopManager,
                          CartManager cartManager,
                          HasNewNotificationManager hasNewNotificationManager,
                          ErrorPresenter errorPresenter) {
        this.shopInfoManager = shopInfoManager;
        this.shopManager = shopManager;
        this.cartManager = cartManager;
        this.hasNewNotificationManager = hasNewNotificationManager;
        this.errorPresenter = errorPresenter;

        showShopInfo = false;
    }

    public void onCreateScreen(String id) {
        this.shopId = id;
    }

    public void onResumeScreen() {
        // On a later resume after a successful load this returns early, so the list already shown
        // is kept rather than reloaded.
        subscribeShopInfo();

        register(myShopsSubscription());
        register(cartNumberSubscription());
        register(newNotificationSubscription());
    }

    public void onPauseScreen() {
        unSubscribe();
    }

    public void subscribeNavigation(Observable<String> navigationObservable) {
        Subscription navigationSubscription = navigationObservable.subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String url) {
                        // Only the exact delete-view-history URL is handled in place; every other
                        // string, including unknown ones, goes to the screen's navigateToUrl.
                        if (NavigationHost.DeleteViewHistory.getUrl().equals(url)) {
                            getScreen().deleteProductHistory();
                        } else {
                            getScreen().navigateToUrl(url);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; in RxJava 1 an error ends that stream, so its
                        // later URLs are no longer delivered.
                        errorPresenter.log(throwable, "in subscribeNavigation");
                    }
                });
        register(navigationSubscription);
    }

    public void onClickRetry() {
        // Retry passes through the same guard, so it refetches only while no fetch has yet
        // succeeded.
        subscribeShopInfo();
    }

    public void subscribeShopInfo() {
        // Example: first resume fetches and succeeds, the flag becomes true, and pause then resume
        // returns here. After a failed fetch the flag stays false, so retry or the next resume
        // fetches again.
        if (showShopInfo) {
            return;
        }
        // showLoading clears the list before the new request replaces the old one.
        getScreen().showLoading();
        unSubscribe(shopInfoRequest);
        shopInfoRequest = shopInfoSubscription(shopId);
        register(shopInfoRequest);
    }

    public Subscription myShopsSubscription() {
        return shopManager.loadMyShops().subscribe(
                new Action1<List<Shop>>() {
                    @Override public void call(List<Shop> shops) {
                        getScreen().setMyShopsToDrawer(shops);
                    }
                },
                new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "myShopsSubscription");
                    }
                }
        );
    }

    public Subscription shopInfoSubscription(String shopId) {

        return shopInfoManager.fetchShopInfo(shopId).subscribe(
                new Action1<List<ShopContent<? extends ShopContentItem>>>() {
                    @Override public void call(List<ShopContent<? extends ShopContentItem>> shopContents) {
                        // Set before showing content, so any later subscribeShopInfo call returns
                        // early.
                        showShopInfo = true;
                        // The raw List cast is needed because List<ShopContent<? extends
                        // ShopContentItem>> cannot be assigned to List<ShopContent<?>> directly in
                        // Java generics.
                        getScreen().showContents((List)shopContents);
                    }
                },
                new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in shopInfoSubscription");
                        // The throwable is turned into a user-facing message for the retryable
                        // error dialog.
                        String message = errorPresenter.apiErrorMessage(throwable);
                        getScreen().showError(message);
                    }
                }
        );
    }

    public Subscription cartNumberSubscription() {
        return cartManager.observeCartNumber().subscribe(
                new Action1<Integer>() {
                    @Override public void call(Integer count) {
                        getScreen().updateCartNumber(count);
                    }
                },
                new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in cartNumberSubscription");
                    }
                }
        );
    }

    public Subscription newNotificationSubscription() {
        return hasNewNotificationManager.observeNewNotification().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasNew) {
                Timber.d(">>> called newNotification");
                getScreen().updateNewNotificationBadge(hasNew);
            }
        });
    }
}
