/*
 * Declares the app's GET endpoints. Retrofit resolves each path against the base URL and turns
 * annotated parameters into query strings. Each method returns an Observable of the Gson-parsed
 * response body.
 */
package jp.co.sydeza.shopping.data.api;

import java.util.Map;

import jp.co.sydeza.shopping.data.api.response.CartNumberResponse;
import jp.co.sydeza.shopping.data.api.response.HasNewNotificationResponse;
import jp.co.sydeza.shopping.data.api.response.RelateSearchResponse;
import jp.co.sydeza.shopping.data.api.response.SearchResponse;
import jp.co.sydeza.shopping.data.api.response.ShopInfoResponse;
import jp.co.sydeza.shopping.data.api.response.ShopMasterResponse;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

/**
 * Retrofit endpoint definitions. SydezaApi wraps each one with a connectivity check.
 */
public interface SydezaApiService {
    /**
     * A leading slash makes a path start at the host root, so any path segment in the base URL is
     * not kept.
     */
    @GET("/api/app/shop_info")
    Observable<ShopInfoResponse> shopInfo(@Query("shop_id") String shopId);

    @GET("/api/app/shop_master")
    Observable<ShopMasterResponse> allShop(@Query("last_updated_at") String lastUpdatedAt);

    /**
     * Every map entry becomes a query parameter, so an empty map adds none.
     */
    @GET("/api/app/search_product")
    Observable<SearchResponse> search(@QueryMap Map<String, String> condition);

    @GET(("/api/app/rel_person"))
    Observable<RelateSearchResponse> relatedPersons(@QueryMap Map<String, String> condition);

    @GET(("/api/app/rel_series"))
    Observable<RelateSearchResponse> relatedSeries(@QueryMap Map<String, String> condition);

    @GET("/api/app/cart_num")
    Observable<CartNumberResponse> cartNumber();

    @GET("/api/app/new_notification")
    Observable<HasNewNotificationResponse> hasNewNotification(@Query("last_launched") String lastLaunched);
}
