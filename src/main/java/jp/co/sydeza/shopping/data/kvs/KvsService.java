/*
 * Declares a small key-value store for app flags and timestamps. Most values use plain getters and
 * setters, while the shop-master timestamps and the notification-badge flag are read through rx
 * Observables.
 */
package jp.co.sydeza.shopping.data.kvs;

import org.threeten.bp.LocalDateTime;

import rx.Observable;

public interface KvsService {

    boolean shouldShowGuide();

    void putShouldShowGuide(boolean value);

    Observable<String> shopMasterLastUpdatedAt();

    void putShopMasterLastUpdatedAt(String value);

    Observable<LocalDateTime> shopMasterLastCheckedAt();

    void putShopMasterLastCheckedAt(LocalDateTime value);

    String lastLaunched();

    boolean shouldRunHasNewNotificationAPI();

    void putShouldRunHasNewNotificationAPI(boolean value);

    Observable<Boolean> shouldShowNewNotificationBadgeObservable();

    void putShouldShowNewNotificationBadge(boolean shouldShow);
}
