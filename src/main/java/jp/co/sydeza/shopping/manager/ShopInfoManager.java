/*
 * Fetches shop page contents from the API and delivers them on the injected scheduler. For a
 * specific shop, the contents are combined with that shop's sub-shop list, which is placed into
 * every SubShops entry. The top page uses the fixed id "top" and skips the sub-shop merge.
 */
package jp.co.sydeza.shopping.manager;

import java.util.List;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.api.response.ShopInfoResponse;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentItem;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentType;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ShopInfoManager {
    public final SydezaApiService sydezaApiService;
    public final ShopManager shopManager;
    public final Scheduler scheduler;

    public ShopInfoManager(SydezaApiService sydezaApiService, ShopManager shopManager, Scheduler scheduler) {
        this.sydezaApiService = sydezaApiService;
        this.shopManager = shopManager;
        this.scheduler = scheduler;
    }

    /**
     * combineLatest emits only after both sources have emitted, and it emits again whenever either
     * one does. If loadSubShops never emits, or the response is invalid, nothing comes out.
     */
    public Observable<List<ShopContent<? extends ShopContentItem>>> fetchShopInfo(final String shopId) {
         return Observable.combineLatest(
                 fetchShopInfoInternal(shopId),
                 shopManager.loadSubShops(shopId),
                 new Func2<List<ShopContent<? extends ShopContentItem>>, List<Shop>, List<ShopContent<? extends ShopContentItem>>>() {
                     @Override
                     public List<ShopContent<? extends ShopContentItem>> call(List<ShopContent<? extends ShopContentItem>> shopContents, List<Shop> shops) {
                         // The content list is changed in place and returned as-is, so each
                         // emission hands back the same list object with updated items.
                         for (ShopContent<? extends ShopContentItem> shopContent : shopContents) {
                             if (shopContent.type == ShopContentType.SubShops) {
                                 // SubShops のコンテンツにサブショップ一覧を入れる
                                 ((ShopContent<Shop>) shopContent).items = shops;
                             }
                         }
                         return shopContents;
                     }
                 })
                 .subscribeOn(Schedulers.io())
                 .observeOn(scheduler);
    }

    public Observable<List<ShopContent<? extends ShopContentItem>>> fetchTopInfo() {
        // Uses the fixed id "top". There is no sub-shop merge, so SubShops entries keep whatever
        // items came from the response.
        return fetchShopInfoInternal("top")
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler);
    }

    /**
     * Applies no scheduling of its own, so callers add subscribeOn and observeOn. A response that
     * fails validation emits nothing.
     */
    public final Observable<List<ShopContent<? extends ShopContentItem>>> fetchShopInfoInternal(String shopId) {
        return sydezaApiService.shopInfo(shopId)
                .filter(new Func1<ShopInfoResponse, Boolean>() {
                    @Override
                    public Boolean call(ShopInfoResponse shopInfoResponse) {
                        return shopInfoResponse.validate();
                    }
                })
                .map(new Func1<ShopInfoResponse, List<ShopContent<? extends ShopContentItem>>>() {
                    @Override
                    public List<ShopContent<? extends ShopContentItem>> call(ShopInfoResponse shopInfoResponse) {
                        return shopInfoResponse.contents;
                    }
                });
    }
}
