/*
 * Drives the reorder screen. On resume it loads the user's shops once, builds the first-rank order
 * map and shows those shops or a matching restored order. On save it sends the new order to
 * ShopManager and closes the screen. The loaded list, the order map and the loaded flag are
 * written by the load callback and read by the save path, and subscriptions are registered with
 * the base Controller and dropped on pause.
 */
package jp.co.sydeza.shopping.screen.setting.reordermyshops;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.base.Controller;
import jp.co.sydeza.shopping.util.ShopCollectionHelper;

import rx.Subscription;
import rx.functions.Action1;

public class ReorderMyShopsController extends Controller<ReorderMyShopsScreen> {
    public final ShopManager shopManager;
    public final ErrorPresenter errorPresenter;
    /**
     * Set when the first load arrives; after that onResumeScreen skips reloading, so a later
     * resume keeps what is shown.
     */
    public boolean loadMyFirstRankShops;
    /**
     * Built from the loaded shops by ShopCollectionHelper; its key order is the order shown, and
     * it stays null until the first load.
     */
    public LinkedHashMap<Shop, Integer> firstRankOrderMap;
    public List<Shop> restored;
    public List<Shop> allMyShops;

    public ReorderMyShopsController(ShopManager shopManager, ErrorPresenter errorPresenter) {
        this.shopManager = shopManager;
        this.errorPresenter = errorPresenter;
        loadMyFirstRankShops = false;
        allMyShops = new ArrayList<>();
    }

    public void onRestore(List<Shop> restoreShops) {
        if (restoreShops != null) {
            restored = restoreShops;
        }
    }

    public void onResumeScreen() {
        if (!loadMyFirstRankShops) {
            register(myFirstRankShopsSubscription());
        }
    }

    public void onPauseScreen() {
        unSubscribe();
    }

    /**
     * Sends the full loaded list plus indexes derived from the first-rank map and the user's new
     * order; the screen closes only on success, and a failure is just logged.
     */
    public void onClickSaveButton(List<Shop> shops) {
        Subscription subscription = shopManager
                .reorderMyShops(allMyShops, ShopCollectionHelper.createNewIndexes(firstRankOrderMap, shops))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getScreen().closeScreen();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in reorderMyShops");
                    }
                });

        register(subscription);
    }

    public final Subscription myFirstRankShopsSubscription() {
        // first() keeps only the first emission, so later changes to the shop list do not redraw
        // the screen.
        return shopManager.loadMyShops().first()
                .subscribe(new Action1<List<Shop>>() {
                    @Override
                    public void call(List<Shop> myShops) {
                        loadMyFirstRankShops = true;
                        allMyShops.clear();
                        allMyShops.addAll(myShops);
                        firstRankOrderMap = ShopCollectionHelper.createFirstRankOrderMap(myShops);
                        if (firstRankOrderMap.isEmpty()) {
                            getScreen().showErrorForEmptyMyShop();
                        } else {
                            getScreen().showMyFirstRankShops(
                                    useRestoredIfNeed(new ArrayList<>(firstRankOrderMap.keySet()), restored));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in myFirstRankShopsSubscription");
                    }
                });
    }

    /**
     * Returns restore only when it holds the same shops as myShops in any order. For example,
     * loaded [A,B,C] with restored [C,A,B] shows C,A,B, while restored [A,B] or [A,B,D] falls back
     * to the loaded order.
     */
    public final List<Shop> useRestoredIfNeed(List<Shop> myShops, List<Shop> restore) {
        if (restore == null || restore.isEmpty()) {
            return myShops;
        }

        // myShops と内容が一致する場合のみ restore を使う
        if (myShops.size() != restore.size()) {
            return myShops;
        }

        // 並び順を無視して比較する
        for (Shop shop : myShops) {
            if (!restore.contains(shop)) {
                return myShops;
            }
        }

        return restore;
    }
}
