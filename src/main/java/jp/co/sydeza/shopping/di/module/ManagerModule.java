/*
 * Constructs the manager layer. Each method builds a new manager from the API service, database
 * service, key-value store service and Scheduler it is given, and never caches a result.
 * ShopInfoManager is the one manager built on top of another: it takes a ShopManager, so a
 * ShopManager must be obtainable before a ShopInfoManager can be made. Every manager receives the
 * Scheduler passed in.
 */
package jp.co.sydeza.shopping.di.module;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.SearchHistoryManager;
import jp.co.sydeza.shopping.manager.ShopInfoManager;
import jp.co.sydeza.shopping.manager.ShopManager;

import rx.Scheduler;

public class ManagerModule {

    public ShopManager provideShopMasterManager(SydezaApiService sydezaApiService, DatabaseService databaseService, KvsService kvsService, Scheduler scheduler) {
        return new ShopManager(sydezaApiService, databaseService, kvsService, scheduler);
    }

    /**
     * The ShopManager argument is used as given. Passing the same instance to several
     * ShopInfoManagers lets them share it, while separate calls to provideShopMasterManager yield
     * separate ShopManagers.
     */
    public ShopInfoManager provideShopInfoManager(SydezaApiService sydezaApiService, ShopManager masterManager, Scheduler scheduler) {
        return new ShopInfoManager(sydezaApiService, masterManager, scheduler);
    }

    public CartManager provideCartInfoManager(SydezaApiService sydezaApiService, Scheduler scheduler) {
        return new CartManager(sydezaApiService, scheduler);
    }

    public SearchHistoryManager provideSearchHistoryManager(DatabaseService databaseService, Scheduler scheduler) {
        return new SearchHistoryManager(databaseService, scheduler);
    }

    public HasNewNotificationManager provideHasNewNotificationManager(SydezaApiService sydezaApiService, KvsService kvsService, Scheduler scheduler) {
        return new HasNewNotificationManager(sydezaApiService, kvsService, scheduler);
    }
}
