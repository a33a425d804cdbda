/*
 * Drives the top page. On each resume it may open the guide, starts the top-content fetch unless
 * content is already shown, and subscribes to the user's shops, the cart count and the
 * new-notification flag, all pushed into the TopScreen. The showShopInfo flag and the
 * shopInfoRequest handle are state shared by onResumeScreen, onClickRetry and the fetch callbacks.
 * A successful fetch sets the flag so later resumes keep the displayed content, while a failure
 * leaves it clear so a retry or the next resume fetches again. Navigation URLs go to the screen,
 * except the view-history deletion URL, which is handled locally.
 */
package jp.co.sydeza.shopping.screen.top;

import java.util.List;

import javax.inject.Inject;

import jp.co.sydeza.shopping.data.kvs.KvsService;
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

public class TopController extends Controller<TopScreen> {

    public final ShopInfoManager shopInfoManager;
    public final CartManager cartManager;
    public final ShopManager shopManager;
    public final HasNewNotificationManager hasNewNotificationManager;
    public final ErrorPresenter errorPresenter;
    public final KvsService kvs;

    /**
     * Set only in the constructor (false) and in the fetch's success callback (true).
     */
    public boolean showShopInfo;
    /**
     * The latest top-content fetch, kept so that a new request can unsubscribe the previous one.
     */
    public Subscription shopInfoRequest;

    @Inject
    public TopController(ShopInfoManager shopInfoManager, ShopManager shopManager, CartManager cartManager,
                         HasNewNotificationManager hasNewNotificationManager, ErrorPresenter errorPresenter,
                         KvsService kvs) {
        this.shopInfoManager = shopInfoManager;
        this.cartManager = cartManager;
        this.shopManager = shopManager;
        this.hasNewNotificationManager = hasNewNotificationManager;
        this.errorPresenter = errorPresenter;
        this.kvs = kvs;

        showShopInfo = false;
    }

    public void onResumeScreen() {
        // Launching the guide does not stop the rest of this method, so the data subscriptions
        // start behind it.
        if (kvs.shouldShowGuide()) getScreen().showGuide();

        subscribeTopInfo();
        register(myShopsSubscription());
        register(cartNumberSubscription());
        register(newNotificationSubscription());
    }

    public void onPauseScreen() {
        unSubscribe();
    }

    /**
     * The error dialog's retry ends here. Because the flag is still false after a failure, the
     * fetch runs again.
     */
    public void onClickRetry() {
        subscribeTopInfo();
    }

    public void subscribeTopInfo() {
        // Example: on the first resume the flag is false, so loading is shown and the fetch
        // starts. Once success sets the flag to true, a later resume or retry skips this block and
        // the current content stays without a spinner.
        if (!showShopInfo) {
            getScreen().showLoading();

            // Dropping the old request first means a retry while one is still pending yields one
            // result, not two competing showContents or showError calls.
            unSubscribe(shopInfoRequest);
            shopInfoRequest = topInfoSubscription();
            // It is registered alongside the other subscriptions. If a pause ends it before
            // success, the flag stays false and the next resume starts it again.
            register(shopInfoRequest);
        }
    }

    public void subscribeNavigation(Observable<String> navigation) {
        register(navigation.subscribe(new Action1<String>() {
            @Override
            public void call(String url) {
                // The delete-history URL is compared by value and never reaches navigateToUrl; the
                // screen clears the history in place instead.
                if (NavigationHost.DeleteViewHistory.getUrl().equals(url)) {
                    getScreen().deleteProductHistory();
                } else {
                    getScreen().navigateToUrl(url);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorPresenter.log(throwable, "navigation error");
            }
        }));
    }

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

    public Subscription topInfoSubscription() {
        return shopInfoManager.fetchTopInfo()
                .subscribe(new Action1<List<ShopContent<? extends ShopContentItem>>>() {
                    @Override
                    public void call(List<ShopContent<? extends ShopContentItem>> shopContents) {
                        // Marking success here is what makes later subscribeTopInfo calls skip the
                        // fetch.
                        showShopInfo = true;
                        getScreen().showContents((List) shopContents);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in topInfoSubscription");
                        // The text from apiErrorMessage becomes the message of the screen's
                        // retryable dialog. showShopInfo stays false, so a retry fetches again.
                        getScreen().showError(errorPresenter.apiErrorMessage(throwable));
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
