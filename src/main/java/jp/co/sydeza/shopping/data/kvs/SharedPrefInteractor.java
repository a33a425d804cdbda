/*
 * Stores app flags and timestamps in the default SharedPreferences and implements the KvsService
 * contract with one key per setting. Setters write through an editor and apply the change, and
 * getters read with a fixed default. Three readers wrap the read in an Observable that reads the
 * preference only when it is subscribed. The last-checked time is kept as an ISO local date-time
 * string, which its reader parses back.
 */
package jp.co.sydeza.shopping.data.kvs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;
import rx.Subscriber;

public class SharedPrefInteractor implements KvsService {
    private static final String KEY_SHOULD_SHOW_GUIDE = "SHOULD_SHOW_GUIDE";
    private static final String KEY_SHOP_MASTER_LAST_UPDATED_AT = "SHOP_MASTER_LAST_UPDATED_AT";
    private static final String KEY_SHOP_MASTER_LAST_CHECKED_AT = "SHOP_MASTER_LAST_CHECKED_AT";
    /**
     * Saved values are looked up by this stored string, not by the constant's name, so editing the
     * string would hide values already saved.
     */
    private static final String KEY_LAST_LAUNCHED = "LAST_LUNCHED";
    private static final String KEY_SHOULD_RUN_HAS_NEW_NOTIFICATION_API = "SHOULD_RUN_HAS_NEW_NOTIFICATION_API";
    private static final String KEY_SHOULD_SHOW_NEW_NOTIFICATION_BADGE = "KEY_SHOULD_SHOW_NEW_NOTIFICATION_BADGE";

    /**
     * Public, so callers can also read or write this same preference store directly.
     */
    public final SharedPreferences preferences;

    public SharedPrefInteractor(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public boolean shouldShowGuide() {
        // Defaults to true, so the guide shows until putShouldShowGuide(false) is stored.
        return preferences.getBoolean(KEY_SHOULD_SHOW_GUIDE, true);
    }

    @Override
    public void putShouldShowGuide(boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following read already sees the new value.
        preferences.edit()
            .putBoolean(KEY_SHOULD_SHOW_GUIDE, value)
            .apply();
    }

    @Override
    public Observable<String> shopMasterLastUpdatedAt() {
        return Observable.create(
            new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Reads at subscription time and emits null when the value was never stored.
                subscriber.onNext(preferences.getString(KEY_SHOP_MASTER_LAST_UPDATED_AT, null));
            }
        });
    }

    @Override
    public void putShopMasterLastUpdatedAt(String value) {
        preferences.edit()
            .putString(KEY_SHOP_MASTER_LAST_UPDATED_AT, value)
            .apply();
    }

    @Override
    public Observable<LocalDateTime> shopMasterLastCheckedAt() {
        return Observable.create(new Observable.OnSubscribe<LocalDateTime>() {
            @Override
            public void call(Subscriber<? super LocalDateTime> subscriber) {
                String value = preferences.getString(KEY_SHOP_MASTER_LAST_CHECKED_AT, null);
                // A missing or empty string yields null. Otherwise the text is parsed with the
                // same formatter the setter uses, so the two must stay in step.
                subscriber.onNext(!TextUtils.isEmpty(value)
                    ? LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    : null);
            }
        });
    }

    @Override
    public void putShopMasterLastCheckedAt(LocalDateTime value) {
        // value must be non-null, since format is called on it.
        preferences.edit()
            .putString(KEY_SHOP_MASTER_LAST_CHECKED_AT, value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
            .apply();
    }

    @Override
    public String lastLaunched() {
        return preferences.getString(KEY_LAST_LAUNCHED, null);
    }

    /**
     * Not part of KvsService, so only callers holding this class can set it.
     */
    public void putLastLaunched(String value) {
        preferences.edit()
            .putString(KEY_LAST_LAUNCHED, value)
            .apply();
    }

    @Override
    public boolean shouldRunHasNewNotificationAPI() {
        return preferences.getBoolean(KEY_SHOULD_RUN_HAS_NEW_NOTIFICATION_API, true);
    }

    @Override
    public void putShouldRunHasNewNotificationAPI(boolean value) {
        preferences.edit()
            .putBoolean(KEY_SHOULD_RUN_HAS_NEW_NOTIFICATION_API, value)
            .apply();
    }

    @Override
    public Observable<Boolean> shouldShowNewNotificationBadgeObservable() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Defaults to false, so no badge shows before a true value is stored.
                subscriber.onNext(
                    preferences.getBoolean(KEY_SHOULD_SHOW_NEW_NOTIFICATION_BADGE, false)
                );
            }
        });
    }

    @Override
    public void putShouldShowNewNotificationBadge(boolean shouldShow) {
        preferences.edit()
            .putBoolean(KEY_SHOULD_SHOW_NEW_NOTIFICATION_BADGE, shouldShow)
            .apply();
    }
}
