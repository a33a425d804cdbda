/*
 * Checks the error messages the app shows. With no active network, the shop screen opens an error
 * dialog without sending a request. ErrorPresenter.apiErrorMessage turns each kind of API failure
 * into one of its fixed user messages. The failures come from stub replies to shop_info, plus two
 * exceptions built by hand.
 */
package jp.co.sydeza.shopping.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.squareup.okhttp.mockwebserver.MockResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.screen.shop.ShopActivity;
import jp.co.sydeza.shopping.screen.shop.ShopActivityAutoBundle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SydezaErrorPresenterTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void shopScreenTellsThereIsNoConnection() {
        // Setting the active network to null makes the device look offline before the screen is
        // built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class,
                ShopActivityAutoBundle.createIntentBuilder("music").build(app)).setup();
        // The dialog appears after setup returns, so the test waits for its tag.
        ApiServerRule.idleUntil(() -> shop.get().getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG") != null);
        DialogFragment dialog = (DialogFragment) shop.get().getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG");
        assertEquals("No internet connection. Check your network and try again.",
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
        // No request reached the stub, so the offline check comes before any API call.
        assertEquals(0, api.requests.size());
        shop.pause().stop().destroy();
    }

    @Test
    public void turnsApiFailuresIntoMessages() {
        ErrorPresenter presenter = SydezaApplication.getBaseComponent().errorPresenter();
        SydezaApiService service = SydezaApplication.getBaseComponent().sydezaApiService();
        List<Throwable> errors = new ArrayList<>();
        // One reply per failure kind: a 500 with a JSON message, a 404 with no body, a 502 with
        // HTML, cut-off JSON, and a section type the deserializer rejects.
        MockResponse[] replies = {
                new MockResponse().setResponseCode(500).setBody("{\"message\":\"Down for maintenance\"}"),
                new MockResponse().setResponseCode(404),
                new MockResponse().setResponseCode(502).setBody("<html>Bad gateway</html>"),
                new MockResponse().setBody("{\"contents\":"),
                new MockResponse().setBody("{\"contents\":[{\"type\":99,\"label\":\"x\",\"items\":[]}]}"),
        };
        for (MockResponse reply : replies) {
            api.reply("shop_info", reply);
            // Only the error callback collects, so every call must fail and report its error
            // before the size check below.
            service.shopInfo("music").subscribe(response -> { }, errors::add);
        }
        // Network exceptions are added directly, without any server reply.
        errors.add(new SocketTimeoutException());
        errors.add(new IOException("reset"));

        // Messages line up with the errors by index: a JSON message from the server is shown as
        // sent, other HTTP errors share one text, both parse failures share another, a timeout has
        // its own, and another IOException falls back to the unknown-error text.
        String[] messages = {
                "Down for maintenance",
                "The server returned an error. Please try again later.",
                "The server returned an error. Please try again later.",
                "The server sent data the app cannot read.",
                "The server sent data the app cannot read.",
                "The server took too long to respond. Please try again.",
                "An unknown error occurred.",
        };
        assertEquals(messages.length, errors.size());
        for (int i = 0; i < messages.length; i++) {
            assertEquals(messages[i], presenter.apiErrorMessage(errors.get(i)));
        }
    }
}
