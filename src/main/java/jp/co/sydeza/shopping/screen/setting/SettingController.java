/*
 * Feeds the settings screen. On resume it subscribes to the user's shops and the new-notification
 * flag and forwards them to the SettingScreen drawer methods. The activity separately hands in the
 * drawer navigation stream, and its paths go to navigateToUrl. All subscriptions go through the
 * base Controller's register, and onPauseScreen calls unSubscribe(), so the activity subscribes
 * again each time it resumes.
 */
package jp.co.sydeza.shopping.screen.setting;

import java.util.List;

import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.base.Controller;

import rx.Observable;
import rx.functions.Action1;

public class SettingController extends Controller<SettingScreen> {
    public final ShopManager shopManager;
    public final HasNewNotificationManager hasNewNotificationManager;
    public final ErrorPresenter errorPresenter;

    public SettingController(ShopManager shopManager,
                             HasNewNotificationManager hasNewNotificationManager,
                             ErrorPresenter errorPresenter) {
        this.shopManager = shopManager;
        this.hasNewNotificationManager = hasNewNotificationManager;
        this.errorPresenter = errorPresenter;
    }

    public void onResumeScreen() {
        subscribeMyShops();
        subscribeNewNotification();
    }

    public void onPauseScreen() {
        unSubscribe();
    }

    /**
     * Each emitted path goes to the screen; errors on this stream are only logged.
     */
    public void subscribeNavigation(Observable<String> navigationObservable) {
        register(navigationObservable
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        getScreen().navigateToUrl(path);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in subscribeNavigation");
                    }
                }));
    }

    /**
     * Failures in loading shops are only logged.
     */
    public final void subscribeMyShops() {
        register(shopManager.loadMyShops()
                .subscribe(new Action1<List<Shop>>() {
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

    public void subscribeNewNotification() {
        register(hasNewNotificationManager.observeNewNotification()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasNewNotification) {
                        getScreen().updateNewNotificationBadge(hasNewNotification);
                    }
                }));
    }
}
