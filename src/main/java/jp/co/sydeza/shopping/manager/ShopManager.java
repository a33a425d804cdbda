/*
 * Coordinates shop data across the remote API, a key-value store and the local database, and hands
 * results to callers as RxJava observables. shouldCheckShopMaster reads the last-check time and
 * reports whether a day has passed. fetchShopMaster then asks the API for shops changed since the
 * stored update time, writes them to the database, rebuilds the saved shop list and records both
 * timestamps. The load, save and reorder methods run database work on the io scheduler and deliver
 * on the scheduler given to the constructor, while fetchShopMaster sets no scheduler itself.
 */
package jp.co.sydeza.shopping.manager;

import java.util.List;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.api.response.ShopMasterResponse;
import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.util.ShopCollectionHelper;

import org.threeten.bp.LocalDateTime;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShopManager {
    public final SydezaApiService sydezaApiService;
    public final KvsService kvsService;
    public final DatabaseService databaseService;
    public final Scheduler scheduler;

    /**
     * Arguments come in api, database, key-value order, which differs from the order the fields
     * are declared in.
     */
    public ShopManager(SydezaApiService sydezaApiService,
                       DatabaseService databaseService,
                       KvsService kvsService,
                       Scheduler scheduler) {
        this.sydezaApiService = sydezaApiService;
        this.databaseService = databaseService;
        this.kvsService = kvsService;
        this.scheduler = scheduler;
    }

    /**
     * Emits true when the master has never been checked or the last check is more than a day old,
     * as decided by ShopMasterCheckFunc.
     */
    public Observable<Boolean> shouldCheckShopMaster() {
        return kvsService.shopMasterLastCheckedAt().map(ShopMasterCheckFunc.create());
    }

    /**
     * The stored update time is sent to the API so only later changes are requested; a response
     * whose validate() returns false is filtered out, so nothing is emitted and neither timestamp
     * is stored.
     */
    public Observable<Boolean> fetchShopMaster() {
        return kvsService.shopMasterLastUpdatedAt().flatMap(new Func1<String, Observable<ShopMasterResponse>>() {
            @Override public Observable<ShopMasterResponse> call(String lastUpdatedAt) {
                return sydezaApiService.allShop(lastUpdatedAt);
            }
        }).filter(new Func1<ShopMasterResponse, Boolean>() {
            @Override public Boolean call(ShopMasterResponse response) {
                return response.validate();
            }
        }).map(new Func1<ShopMasterResponse, Boolean>() {
            @Override public Boolean call(ShopMasterResponse response) {
                boolean hasUpdated = false;
                String lastUpdatedAt = response.lastUpdatedAt;
                // A null update time leaves the database and the stored update time untouched but
                // still stamps the check time, so the result is false.
                if (lastUpdatedAt != null) {
                    databaseService.replaceAllShops(response.shops);
                    // My shops are rebuilt on the new master: each under its first-rank shop, in
                    // the master's order.
                    List<Shop> myShops = databaseService.myShops().toBlocking().first();
                    databaseService.replaceMyShops(ShopCollectionHelper.createNewMyShops(myShops, myShops));
                    // The update time is stored only after both database writes, so if either
                    // write throws, the next fetch sends the old time again.
                    kvsService.putShopMasterLastUpdatedAt(lastUpdatedAt);
                    hasUpdated = true;
                }
                kvsService.putShopMasterLastCheckedAt(LocalDateTime.now());
                return hasUpdated;
            }
        });
    }

    /**
     * Reads are subscribed on the io scheduler and results arrive on the injected scheduler;
     * loadMyShops and loadSubShops follow the same pattern.
     */
    public Observable<List<Shop>> loadAllShops() {
        return databaseService.allShops().subscribeOn(Schedulers.io()).observeOn(scheduler);
    }

    public Observable<List<Shop>> loadMyShops() {
        return databaseService.myShops().subscribeOn(Schedulers.io()).observeOn(scheduler);
    }

    /**
     * Builds the new list from registered and selectedShops, replaces the saved shops on the io
     * scheduler, and emits a single null to signal the write is done.
     */
    public Observable<Void> saveMyShops(final List<Shop> registered, final List<Shop> selectedShops) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                List<Shop> shops = ShopCollectionHelper.createNewMyShops(registered, selectedShops);
                databaseService.replaceMyShops(shops);
                subscriber.onNext(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(scheduler);
    }

    /**
     * Applies newIndexes to allMyShops through ShopCollectionHelper and stores the result the same
     * way saveMyShops does.
     */
    public Observable<Void> reorderMyShops(final List<Shop> allMyShops, final List<Integer> newIndexes) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                List<Shop> shops = ShopCollectionHelper.createReorderedShops(allMyShops, newIndexes);
                databaseService.replaceMyShops(shops);
                subscriber.onNext(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(scheduler);
    }

    public Observable<List<Shop>> loadSubShops(String parentId) {
        return databaseService.subShops(parentId).subscribeOn(Schedulers.io()).observeOn(scheduler);
    }

    public static class ShopMasterCheckFunc implements Func1<LocalDateTime, Boolean> {

        public static ShopMasterCheckFunc create() {
            return new ShopMasterCheckFunc();
        }

        @Override
        public Boolean call(LocalDateTime lastCheckedAt) {
            // Example: with a check at 10:00, a call at 10:00 the next day gives false because
            // isAfter is strict, and one at 10:01 gives true.
            return lastCheckedAt == null || LocalDateTime.now().isAfter(lastCheckedAt.plusDays(1));
        }
    }
}
