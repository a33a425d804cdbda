/*
 * Drives the shop selection screen. On resume it loads all shops and the user's registered shops
 * together once, then shows them with either the restored selection or the registered one. On save
 * it passes the registered list and the new selection to ShopManager, closing only on success. The
 * registered list filled by the load is the one saving sends, and the loaded flag stops reloads on
 * later resumes.
 */
package jp.co.sydeza.shopping.screen.setting.selectmyshops;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.base.Controller;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;

public class SelectMyShopsController extends Controller<SelectMyShopsScreen> {
    public final ShopManager shopManager;
    public final ErrorPresenter errorPresenter;
    public List<Shop> restore;
    public boolean loadMyShops;
    public List<Shop> registered;

    public SelectMyShopsController(ShopManager shopManager, ErrorPresenter errorPresenter) {
        this.shopManager = shopManager;
        this.errorPresenter = errorPresenter;
        loadMyShops = false;
        registered = new ArrayList<>();
    }

    /**
     * Null is stored as well, which clears any earlier restore.
     */
    public void onRestore(List<Shop> restoreShops) {
        restore = restoreShops;
    }

    public void onResumeScreen() {
        if (!loadMyShops) {
            register(shopListsSubscription());
        }
    }

    public void onPauseScreen() {
        unSubscribe();
    }

    /**
     * Failures are only logged, so the screen stays open.
     */
    public void onClickSaveButton(List<Shop> selectedShops) {
        Subscription subscription = shopManager
                .saveMyShops(registered, selectedShops)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getScreen().closeScreen();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in saveMyShops");
                    }
                });

        register(subscription);
    }

    public final Subscription shopListsSubscription() {
        // combineLatest emits once both sources have emitted, and first() keeps that first pair,
        // so the screen fills once per subscription; index 0 holds all shops and index 1 the
        // registered ones.
        return Observable
                .combineLatest(
                        shopManager.loadAllShops(),
                        shopManager.loadMyShops(), new Func2<List<Shop>, List<Shop>, List<List<Shop>>>() {
                            @Override
                            public List<List<Shop>> call(List<Shop> allShops, List<Shop> myShops) {
                                return Arrays.asList(allShops, myShops);
                            }
                        })
                .first()
                .subscribe(new Action1<List<List<Shop>>>() {
                    @Override
                    public void call(List<List<Shop>> shopLists) {
                        loadMyShops = true;
                        // Refilling keeps the list created in the constructor; saving sends
                        // whatever it holds, which is empty until this runs.
                        registered.clear();
                        registered.addAll(shopLists.get(1));

                        if (restore != null && !restore.isEmpty()) {
                            // restoreがあれば使う
                            getScreen().showShops(shopLists.get(0), restore);
                        } else {
                            // restore が無ければ registered と並び順を合わせる
                            getScreen().showShops(shopLists.get(0), shopLists.get(1));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in subscribe my shops");
                    }
                });
    }
}
