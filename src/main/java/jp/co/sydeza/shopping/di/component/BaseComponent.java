/*
 * Exposes shared objects without arguments so that other components or callers can obtain them
 * instead of constructing them. These are the API service, an rx Scheduler, several managers, the
 * key-value store, the HTTP client and the error presenter.
 */
package jp.co.sydeza.shopping.di.component;

import com.squareup.okhttp.OkHttpClient;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.SearchHistoryManager;
import jp.co.sydeza.shopping.manager.ShopInfoManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;

import rx.Scheduler;

public interface BaseComponent {

    SydezaApiService sydezaApiService();

    Scheduler scheduler();

    CartManager cartManager();

    KvsService kvsService();

    ShopManager shopManager();

    ShopInfoManager shopInfoManager();

    HasNewNotificationManager hasNewNotificationManager();

    OkHttpClient okHttpClient();

    ErrorPresenter errorPresenter();

    SearchHistoryManager searchHistoryManager();
}
