/*
 * Drives the app's API service against the local stub server from ApiServerRule. Each reply is
 * queued under an endpoint name, the service call is run to its result, and the test checks the
 * parsed fields, the validate() result and the request path that was sent. It covers shop_info and
 * shop_master, a second subscription that must complete, and two replies that must end in
 * InvalidDataException.
 */
package jp.co.sydeza.shopping.data.api;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.data.api.response.ShopInfoResponse;
import jp.co.sydeza.shopping.data.api.response.ShopMasterResponse;
import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.shopinfo.News;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentType;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SydezaApiTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void parsesAndValidatesReplies() {
        SydezaApiService service = SydezaApplication.getBaseComponent().sydezaApiService();
        api.reply("shop_info", "{\"contents\":[{\"type\":2,\"label\":\"news\",\"header\":\"News\","
                + "\"more_url\":\"https://www.shop.example/news\",\"items\":[{\"date\":\"2024-06-01\","
                + "\"title\":\"Open\",\"url\":\"https://www.shop.example/n/1\"}]}]}");
        // toBlocking().first() waits for the reply and rethrows any error as a RuntimeException,
        // which is how the error helper below catches failures.
        ShopInfoResponse info = service.shopInfo("music").toBlocking().first();
        assertTrue(info.validate());
        assertEquals(ShopContentType.News, info.contents.get(0).type);
        assertEquals("News", info.contents.get(0).header);
        assertEquals("https://www.shop.example/n/1", ((News) info.contents.get(0).items.get(0)).url);
        // The shop id goes out as the shop_id query parameter of /api/app/shop_info.
        assertEquals("/api/app/shop_info?shop_id=music", api.requestsTo("shop_info").get(0).getPath());
        // A call ends after its reply, so callers waiting for the end go on.
        TestSubscriber<ShopInfoResponse> again = new TestSubscriber<>();
        service.shopInfo("music").subscribe(again);
        again.awaitTerminalEvent(10, TimeUnit.SECONDS);
        again.assertCompleted();

        api.reply("shop_master", "{\"last_updated_at\":\"20240601090000\",\"shops\":"
                + "[{\"shop_id\":\"music/jpop\",\"name\":\"J-Pop\",\"order\":2,\"parent_id\":\"music\"}]}");
        // The argument is sent as last_updated_at, and the reply's last_updated_at, order and
        // parent_id land in lastUpdatedAt, order and parentId.
        ShopMasterResponse master = service.allShop("20240101000000").toBlocking().first();
        assertTrue(master.validate());
        assertEquals("20240601090000", master.lastUpdatedAt);
        assertEquals("music", master.shops.get(0).parentId);
        assertEquals(2, master.shops.get(0).order);
        assertEquals("/api/app/shop_master?last_updated_at=20240101000000", api.requestsTo("shop_master").get(0).getPath());

        // One item without its url makes the whole reply invalid.
        api.reply("shop_info", "{\"contents\":[{\"type\":2,\"label\":\"news\",\"header\":\"News\","
                + "\"more_url\":\"https://www.shop.example/news\",\"items\":[{\"date\":\"2024-06-01\",\"title\":\"Open\"}]}]}");
        assertEquals(InvalidDataException.class, error(() -> service.shopInfo("music").toBlocking().first()).getClass());
        api.reply("shop_master", "{\"last_updated_at\":\"20240601090000\"}");
        // The shops list is absent here; the check passes whether the exception is thrown while
        // reading the reply or by validate().
        assertEquals(InvalidDataException.class, error(() -> service.allShop(null).toBlocking().first().validate()).getClass());
    }

    /**
     * Runs the call and returns the RuntimeException it throws; a call that returns normally fails
     * the test with an AssertionError. Checked exceptions cannot leave a Runnable, and Errors pass
     * through uncaught.
     */
    private static Throwable error(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("no error");
    }
}
