/*
 * Reacts to app state changes. On launch it fetches the Firebase messaging token and stores it
 * through the cookie helper. When the app becomes active it subscribes to the notification bus for
 * that activity. Each posted item then cancels the matching system notification and shows a dialog
 * on the activity. Every state change first drops the held subscription, so the field only ever
 * refers to the subscription made for the most recent active activity.
 */
package jp.co.sydeza.shopping.notification;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import jp.co.sydeza.shopping.AppState;
import jp.co.sydeza.shopping.SydezaAppStateManager;
import jp.co.sydeza.shopping.model.NotificationData;
import jp.co.sydeza.shopping.util.SydezaCookieHelper;
import jp.co.sydeza.shopping.util.tools.FragmentUtils;
import jp.co.sydeza.shopping.view.dialog.NotificationDialogFragment;
import jp.co.sydeza.shopping.view.dialog.NotificationDialogFragmentAutoBundle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class NotificationDelegate implements SydezaAppStateManager.AppStateWatcher {

    public final Context context;

    public Subscription subscription;

    public NotificationDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void onChangedAppState(AppState appState, Activity activity) {
        // Unsubscribing first stops an activity that is no longer active from receiving dialogs;
        // states other than BecomeActive leave the field null.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (appState == AppState.Launched) {
            // The token arrives asynchronously; on failure it is only logged and nothing is
            // stored.
            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Timber.w("Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    String token = task.getResult();
                    SydezaCookieHelper.setDeviceToken(token);

                    Timber.d("getToken: %s", token);

                });
        } else if (appState == AppState.BecomeActive) {

            // Only the active activity is subscribed; because the bus is a publish subject, items
            // posted while nothing was subscribed are not replayed here.
            subscription = subscribeNotification(activity);
        }
    }

    /**
     * Delivery is moved to the main thread before the activity's fragment manager is touched;
     * errors from the stream are only logged.
     */
    public final Subscription subscribeNotification(Activity activity) {
        return NotificationBus.get().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotificationData>() {
                    @Override
                    public void call(NotificationData notificationData) {
                        // The tray notification with the same id is cancelled first, so the item
                        // is not left in the tray while the dialog shows it.
                        removeNotification(activity, notificationData.notificationId);
                        showDialog(activity, notificationData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable, "notification error");
                    }
                });
    }

    public final void removeNotification(Context context, int notificationId) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.cancel(notificationId);
    }

    public final void showDialog(Activity activity, NotificationData data) {
        // The dialog needs a support fragment manager, so other activity types and finishing
        // activities are skipped without showing anything.
        if (activity instanceof AppCompatActivity && !activity.isFinishing()) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            NotificationDialogFragment dialog = NotificationDialogFragmentAutoBundle
                    .createFragmentBuilder(data)
                    .build();
            FragmentUtils.showDialogExclusive(
                    appCompatActivity.getSupportFragmentManager(),
                    dialog,
                    "NOTIFICATION_DIALOG");
        }
    }
}
