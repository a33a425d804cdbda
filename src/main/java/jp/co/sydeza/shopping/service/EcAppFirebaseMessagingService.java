/*
 * Receives Firebase Cloud Messaging pushes, builds a NotificationData from their message and url
 * entries, and validates it. A valid push becomes a system notification that opens the url in the
 * web screen, and the same data is then posted on the app's notification bus. A refreshed push
 * token is written as a device_token cookie for the app host. The notification id also serves as
 * the PendingIntent request code, so each notification gets its own tap target.
 */
package jp.co.sydeza.shopping.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.NotificationData;
import jp.co.sydeza.shopping.notification.NotificationBus;
import jp.co.sydeza.shopping.screen.web.WebActivityAutoBundle;
import jp.co.sydeza.shopping.util.SydezaCookieHelper;

import timber.log.Timber;

public class EcAppFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID_DEFAULT = "default";

    @Override
    public void onNewToken(@NonNull String token) {
        // The token is kept in the WebView cookie store, where web requests to the app host can
        // send it along.
        SydezaCookieHelper.setDeviceToken(token);
        Timber.d("getToken");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        final Map<String, String> data = message.getData();
        if (data != null) {
            // The id is the time in tenths of a second, folded below Integer.MAX_VALUE: at
            // 1,000,000,000,000 ms it is 10,000,000,000 % 2147483647 = 1410065412. Two pushes
            // within the same 100 ms get the same id, so the later one replaces the earlier
            // notification.
            final NotificationData notificationData = NotificationData.create(
                    (int) ((System.currentTimeMillis() / 100) % Integer.MAX_VALUE),
                    data.get("message"),
                    data.get("url"));
            // A failed validate skips both the notification and the bus post, and the whole
            // RemoteMessage is logged instead.
            try {
                notificationData.validate();
                sendNotification(notificationData);
                NotificationBus.get().post(notificationData);
            } catch (InvalidDataException e) {
                Timber.e(e, "Notification doesn't have required data. %s", message);
            }
        }
    }

    public final void sendNotification(@NonNull final NotificationData notificationData) {
        final Intent intent = WebActivityAutoBundle.createIntentBuilder(notificationData.url)
                .build(getApplicationContext())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent already held under the same
        // request code. FLAG_IMMUTABLE is added only from API 23, where that constant first
        // exists.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Using notificationId as the request code keeps each notification's tap target separate
        // instead of all sharing one PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationData.notificationId, intent, flag);

        // The pushed text is the title and the app name is the body; auto-cancel removes the
        // notification once it is tapped.
        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID_DEFAULT)
                        .setContentTitle(notificationData.message)
                        .setContentText(getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setCategory(NotificationCompat.CATEGORY_PROMO)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setContentIntent(pendingIntent);

        // Before Lollipop the launcher icon serves as both the small and the large icon; later
        // versions use a dedicated notification drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher);
            notificationBuilder
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(icon);
        } else {
            notificationBuilder
                    .setSmallIcon(R.drawable.ic_notification);
        }

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the same id as the PendingIntent means a repeated id replaces the
        // notification already shown.
        notificationManager.notify(notificationData.notificationId, notificationBuilder.build());
    }
}
