/*
 * Implements the API service by delegating each call to a Retrofit-generated client and gating it
 * behind a network check. Every endpoint method passes the Retrofit Observable through
 * connectivityCheck. At subscription time, connectivityCheck checks the active network and then
 * either emits NoConnectionException or switches to the real request. Responses are parsed with
 * the supplied Gson and delivered as RxJava Observables, and the caller chooses schedulers and
 * subscribes.
 */
package jp.co.sydeza.shopping.data.api;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import jp.co.sydeza.shopping.data.api.response.CartNumberResponse;
import jp.co.sydeza.shopping.data.api.response.HasNewNotificationResponse;
import jp.co.sydeza.shopping.data.api.response.RelateSearchResponse;
import jp.co.sydeza.shopping.data.api.response.SearchResponse;
import jp.co.sydeza.shopping.data.api.response.ShopInfoResponse;
import jp.co.sydeza.shopping.data.api.response.ShopMasterResponse;
import jp.co.sydeza.shopping.exception.NoConnectionException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SydezaApi implements SydezaApiService {
    public final SydezaApiService sydezaApiService;
    public final ConnectivityManager connectivityManager;

    public SydezaApi(OkHttpClient okHttpClient, Gson gson, HttpUrl apiBaseUrl,
                      ConnectivityManager connectivityManager) {
        // Retrofit's RxJava adapter returns cold Observables, so building the client and calling
        // its methods sends nothing until a subscription.
        this.sydezaApiService = new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(SydezaApiService.class);
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Observable<ShopInfoResponse> shopInfo(String shopId) {
        return connectivityCheck(sydezaApiService.shopInfo(shopId));
    }

    @Override
    public Observable<ShopMasterResponse> allShop(String lastUpdatedAt) {
        return connectivityCheck(sydezaApiService.allShop(lastUpdatedAt));
    }

    @Override
    public Observable<SearchResponse> search(Map<String, String> params) {
        return connectivityCheck(sydezaApiService.search(params));
    }

    @Override
    public Observable<RelateSearchResponse> relatedPersons(Map<String, String> params) {
        return connectivityCheck(sydezaApiService.relatedPersons(params));
    }

    @Override
    public Observable<RelateSearchResponse> relatedSeries(Map<String, String> params) {
        return connectivityCheck(sydezaApiService.relatedSeries(params));
    }

    @Override
    public Observable<CartNumberResponse> cartNumber() {
        return connectivityCheck(sydezaApiService.cartNumber());
    }

    @Override
    public Observable<HasNewNotificationResponse> hasNewNotification(String lastLaunched) {
        return connectivityCheck(sydezaApiService.hasNewNotification(lastLaunched));
    }

    /**
     * The check sits inside Observable.create, so it runs on each subscription rather than when
     * the Observable is built. A retried or resubscribed call therefore checks the network again.
     */
    public final <T> Observable<T> connectivityCheck(final Observable<T> request) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // isConnectedOrConnecting also passes while a connection is still being set up, so
                // the request itself can still fail later with an I/O error.
                if (info != null && info.isConnectedOrConnecting()) {
                    // Emits a single null placeholder so flatMap runs exactly once. On the error
                    // branch, flatMap is skipped and the request is never subscribed.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new NoConnectionException());
                }
            }
        }).flatMap(new Func1<Void, Observable<T>>() {
            @Override
            public Observable<T> call(Void aVoid) {
                return request;
            }
        });
    }
}
