/*
 * Robolectric tests of the shop master sync, in which ApiServerRule answers the shop_master
 * endpoint with JSON and the results are read back through ShopManager's database and key-value
 * services. The first test launches GateActivity from the launcher intent, takes the
 * ShopMasterService start it queues, runs it, and checks the full shop list, the stored update
 * stamp and the rebuilt my-shops list. The second calls onHandleIntent directly with the
 * last-check time set just under and just over a day back. It checks that only the later run
 * fetches, that it sends the stored stamp as a query, and that the stamp is kept when the reply
 * carries none.
 */
package jp.co.sydeza.shopping.service;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.screen.gate.GateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopMasterServiceTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /**
     * Two root shops with an empty parent_id and one sub shop under music; order gives them places
     * 1, 2 and 3.
     */
    private static final String MASTER = "{\"last_updated_at\":\"20240601090000\",\"shops\":["
            + "{\"shop_id\":\"music\",\"name\":\"Music\",\"order\":1,\"parent_id\":\"\"},"
            + "{\"shop_id\":\"music/jpop\",\"name\":\"J-Pop\",\"order\":2,\"parent_id\":\"music\"},"
            + "{\"shop_id\":\"books\",\"name\":\"Books\",\"order\":3,\"parent_id\":\"\"}]}";

    @Test
    public void launchSyncsTheShopMaster() {
        api.reply("shop_master", MASTER);
        Application app = RuntimeEnvironment.getApplication();
        ShopManager shops = SydezaApplication.getBaseComponent().shopManager();
        // My shops before the sync: video is absent from MASTER, and the sub shop comes before its
        // root, so the rebuild must both drop and reorder.
        shops.databaseService.replaceMyShops(Arrays.asList(new Shop("music/jpop", "J-Pop", 2, "music"),
                new Shop("video", "Video", 5, ""), new Shop("music", "Music", 1, "")));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<GateActivity> gate = Robolectric.buildActivity(GateActivity.class, launch).setup();
        // Robolectric only records the service start, so the test runs the service itself with the
        // same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ShopMasterService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ShopMasterService.class, started).create().startCommand(0, 1);

        // The sync runs off the main thread; the test waits until a last-checked stamp exists and
        // only then reads the other results.
        ApiServerRule.idleUntil(() -> shops.kvsService.shopMasterLastCheckedAt().toBlocking().first() != null);
        // No last_updated_at is stored before this sync, so the request path carries no query.
        assertEquals("/api/app/shop_master", api.requestsTo("shop_master").get(0).getPath());
        // All shops come back in the order given by the order field.
        assertEquals(Arrays.asList("music", "music/jpop", "books"), ids(shops.databaseService.allShops()));
        assertEquals("20240601090000", shops.kvsService.shopMasterLastUpdatedAt().toBlocking().first());
        // My shops are rebuilt on the new master: the dropped shop is gone, sub shops follow their root.
        assertEquals(Arrays.asList("music", "music/jpop"), ids(shops.databaseService.myShops()));
        gate.pause().stop().destroy();
    }

    @Test
    public void fetchesOnlyWhenADayHasPassedAndKeepsTheShopsWithoutAStamp() {
        api.reply("shop_master", "{\"shops\":[{\"shop_id\":\"books\",\"name\":\"Books\",\"order\":1,\"parent_id\":\"\"}]}");
        ShopManager shops = SydezaApplication.getBaseComponent().shopManager();
        shops.kvsService.putShopMasterLastUpdatedAt("20240601090000");
        ServiceController<ShopMasterService> controller = Robolectric.buildService(ShopMasterService.class).create();
        ShopMasterService service = controller.get();

        // 23 hours is less than a day, so this run must not call the API.
        shops.kvsService.putShopMasterLastCheckedAt(LocalDateTime.now().minusHours(23));
        service.onHandleIntent(null);
        assertEquals(0, api.requestsTo("shop_master").size());

        // One day and one minute back passes the day check, so this run fetches.
        LocalDateTime dayAgo = LocalDateTime.now().minusDays(1).minusMinutes(1);
        shops.kvsService.putShopMasterLastCheckedAt(dayAgo);
        service.onHandleIntent(null);
        assertEquals("/api/app/shop_master?last_updated_at=20240601090000", api.requestsTo("shop_master").get(0).getPath());
        assertEquals(7, shops.databaseService.allShops().toBlocking().first().size());
        // The reply has no last_updated_at, so the stamp stored before the run stays.
        assertEquals("20240601090000", shops.kvsService.shopMasterLastUpdatedAt().toBlocking().first());
        LocalDateTime checked = shops.kvsService.shopMasterLastCheckedAt().toBlocking().first();
        // The last-checked time is renewed to about now after the fetch.
        assertTrue(checked.isAfter(LocalDateTime.now().minusMinutes(1)));
        controller.destroy();
    }

    /**
     * Blocks for the first list the observable emits and maps it to shop ids, keeping its order.
     */
    private static List<String> ids(rx.Observable<List<Shop>> shops) {
        List<String> ids = new ArrayList<>();
        for (Shop shop : shops.toBlocking().first()) {
            ids.add(shop.shopId);
        }
        return ids;
    }
}
