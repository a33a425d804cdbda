/*
 * Refreshes the shop master on the IntentService worker thread. It holds a partial wake lock,
 * injects the shop manager, asks whether a check is due and, only if so, fetches, blocking on each
 * Rx result in turn. An error in either step is logged and treated as false, so the service ends
 * quietly instead of crashing.
 */
package jp.co.sydeza.shopping.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.PowerManager;

import javax.inject.Inject;

import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.manager.ShopManager;

import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Service to update ShopList if have new ShopList.
 */
public class ShopMasterService extends IntentService {

    @Inject
    public ShopManager shopManager;

    public ShopMasterService() {
        super("ShopMasterService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Timber.d("----- start update ShopMaster -----");
        final PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        // The lock is not reference counted, so the single release in finally frees it whatever
        // happens. The one-minute timeout also frees it if the work never reaches that release.
        final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
        wl.setReferenceCounted(false);
        wl.acquire(60 * 1000L); // wake up CPU for max 1 minutes

        try {
            // Injection runs on every intent and must come before shopManager is first used;
            // without it the field stays null.
            DaggerActivityInjectorComponent.builder()
                    .baseComponent(SydezaApplication.getBaseComponent())
                    .build()
                    .inject(this);

            if (shouldCheck()) {
                Timber.d("fetch shop master");
                if (fetchShopMaster()) {
                    Timber.d("refresh shop master");
                } else {
                    Timber.d("not refresh shop master");
                }
            } else {
                Timber.d("no need to fetch due to last checked date.");
            }

        } finally {
            wl.release();
        }
        Timber.d("----- finish update ShopMaster -----");
    }

    /**
     * should fetch shop master.
     */
    public boolean shouldCheck() {
        try {
            // Blocks this worker thread until the first value arrives. An error, or a stream that
            // completes empty, lands in the catch and means no check.
            return shopManager.shouldCheckShopMaster()
                    .observeOn(Schedulers.immediate())
                    .toBlocking()
                    .first();
        } catch (Exception e) {
            Timber.e(e, "fetch error");
            return false;
        }
    }

    /**
     * fetch ShopMaster an refresh.
     *
     * @return true: finish fetching shopList, false: dont have new ShopList or fetch failed.
     */
    public boolean fetchShopMaster() {
        try {
            // Uses the same blocking pattern; the boolean only decides which line onHandleIntent
            // logs.
            return shopManager.fetchShopMaster()
                    .observeOn(Schedulers.immediate())
                    .toBlocking()
                    .first();
        } catch (Exception e) {
            Timber.e(e, "fetch error");
        }
        return false;
    }
}
