/*
 * Starts the shop master service each time the app reports it has launched, unless the activity
 * involved is the shop selection or shop reorder screen. A null target activity fails both
 * instanceof tests, so the service still starts in that case.
 */
package jp.co.sydeza.shopping.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.sydeza.shopping.AppState;
import jp.co.sydeza.shopping.SydezaAppStateManager;
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderMyShopsActivity;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsActivity;

public class ShopMasterServiceTrigger implements SydezaAppStateManager.AppStateWatcher {

    public final Context context;

    public ShopMasterServiceTrigger(@NonNull final Context context) {
        this.context = context;
    }

    @Override
    public void onChangedAppState(@NonNull AppState appState, @Nullable Activity targetActivity) {
        if (appState == AppState.Launched &&
                !(targetActivity instanceof SelectMyShopsActivity) &&
                !(targetActivity instanceof ReorderMyShopsActivity)) {
            // ShopListは起動時にDLする
            context.startService(new Intent(context, ShopMasterService.class));
        }
    }
}
