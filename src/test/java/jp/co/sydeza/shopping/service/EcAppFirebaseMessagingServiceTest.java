/*
 * Robolectric tests of the push messaging service, which hand push intents with "message" and
 * "url" extras to it through deliver and then inspect the tray, the opened intents and the stored
 * cookie. The first test posts one message with no screen open and checks its tray notification,
 * then opens ShopListActivity, checks the device token cookie, and posts a second message that
 * must appear as a dialog tagged NOTIFICATION_DIALOG rather than in the tray. The second test
 * checks that messages missing either extra post nothing to NotificationBus and show nothing.
 * ApiServerRule points the app's API at a mock server for the launched screen.
 */
package jp.co.sydeza.shopping.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.NotificationData;
import jp.co.sydeza.shopping.notification.NotificationBus;
import jp.co.sydeza.shopping.screen.shoplist.ShopListActivity;
import jp.co.sydeza.shopping.screen.web.WebActivity;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EcAppFirebaseMessagingServiceTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void showsPushMessagesAndStoresTheDeviceToken() {
        // No screen is open yet, so this message goes to the tray, where it is the only entry,
        // index 0.
        deliver("Sale today", "https://www.shop.example/sale");
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("default", posted.getChannelId());
        assertEquals("default", notifications.getNotificationChannel("default").getId());
        assertEquals("Sale today", shadowOf(posted).getContentTitle().toString());
        // The intent saved in the notification's PendingIntent must open WebActivity with the
        // pushed url as "initialUrl".
        Intent page = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.shop.example/sale", page.getStringExtra("initialUrl"));

        // The launch stores the token that the push service hands out.
        ActivityController<ShopListActivity> screen = Robolectric.buildActivity(ShopListActivity.class).setup();
        // The cookie for the shop host must be exactly one pair, device_token, holding the token
        // FirebaseMessaging reports.
        assertEquals("device_token=" + FirebaseMessaging.getInstance().getToken().getResult(), cookie());

        deliver("New arrivals", "https://www.shop.example/new");
        // The dialog fragment is added through the main looper, so the test keeps idling it until
        // the tag is found; idleUntil fails after ten seconds.
        ApiServerRule.idleUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("NOTIFICATION_DIALOG") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag("NOTIFICATION_DIALOG")).getDialog();
        assertEquals("New arrivals", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog stands in for the tray entry of this message.
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            assertEquals("Sale today", shadowOf(shown).getContentTitle().toString());
        }
        // The positive button must open WebActivity with the second message's url; idling the
        // looper runs any posted work before the started activity is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.shop.example/new", opened.getStringExtra("initialUrl"));

        // A new token reaches a fresh service instance directly, and the cookie must follow it at
        // once.
        Robolectric.buildService(EcAppFirebaseMessagingService.class).create().get().onNewToken("token-2");
        assertEquals("device_token=token-2", cookie());
        // Taking the screen through pause, stop and destroy lets the lifecycle callbacks run to
        // their end within the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void dropsMessagesWithoutTheirData() {
        List<NotificationData> posted = new ArrayList<>();
        // Subscribing before the deliveries records anything the service posts; unsubscribing
        // before the asserts keeps later posts out of the list.
        Subscription bus = NotificationBus.get().toObservable().subscribe(posted::add);
        deliver("Sale today", null);
        deliver(null, "https://www.shop.example/sale");
        // An empty data map reaches onMessageReceived directly rather than through an intent, so
        // neither extra is present.
        Robolectric.buildService(EcAppFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(new HashMap<>()));
        bus.unsubscribe();
        assertTrue(posted.isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        try {
            // A NotificationData with 0 as its first argument must fail validate even with both
            // texts set; reaching fail means validation passed.
            NotificationData.create(0, "Sale today", "https://www.shop.example/sale").validate();
            fail();
        } catch (InvalidDataException expected) {
        }
    }

    /**
     * A null argument leaves that extra out of the start intent, which is how the second test
     * builds incomplete messages; startCommand passes flags 0 and start id 1.
     */
    private void deliver(String message, String url) {
        Intent push = new Intent(app, EcAppFirebaseMessagingService.class);
        if (message != null) {
            push.putExtra("message", message);
        }
        if (url != null) {
            push.putExtra("url", url);
        }
        Robolectric.buildService(EcAppFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    /**
     * Reads the cookie string stored for the shop host, where the device token is expected.
     */
    private static String cookie() {
        return CookieManager.getInstance().getCookie("www.shop.example");
    }
}
