/*
 * Watches app state changes and keeps the preference flags for new notifications current. On
 * launch and on going to the background alike, it clears the badge flag and marks the has-new API
 * call as due. Going to the background also records that moment as the last launch time.
 */
package jp.co.sydeza.shopping.service;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.sydeza.shopping.AppState;
import jp.co.sydeza.shopping.SydezaAppStateManager;
import jp.co.sydeza.shopping.data.kvs.SharedPrefInteractor;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class HasNewNotificationServiceTrigger implements SydezaAppStateManager.AppStateWatcher {

    public final Context context;

    public HasNewNotificationServiceTrigger(@NonNull final Context context) {
        this.context = context;
    }

    @Override
    public void onChangedAppState(@NonNull AppState appState, @Nullable Activity targetActivity) {
        if (appState == AppState.Launched) {
            final SharedPrefInteractor prefInteractor = new SharedPrefInteractor(context);
            //上部通知バッジを消す.
            prefInteractor.putShouldShowNewNotificationBadge(false);
            //HAS_NEWの通知が必要.
            prefInteractor.putShouldRunHasNewNotificationAPI(true);
        }

        if (appState == AppState.InBackground) {
            final SharedPrefInteractor prefInteractor = new SharedPrefInteractor(context);
            // Stored as a 14-digit local-time string running from year down to second, so the
            // stored values sort in time order as plain strings.
            prefInteractor.putLastLaunched(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            //上部通知バッジを消す.
            prefInteractor.putShouldShowNewNotificationBadge(false);
            //HAS_NEWの通知が必要.
            prefInteractor.putShouldRunHasNewNotificationAPI(true);
        }
    }
}
