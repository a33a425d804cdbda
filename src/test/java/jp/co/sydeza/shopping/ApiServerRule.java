package jp.co.sydeza.shopping;

import android.os.Looper;

import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Answers the app's API from a MockWebServer that the base-URL setting points at: each endpoint
 * replies with what the test set, anything else with 404. Requests are recorded.
 */
public class ApiServerRule extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse reply = replies.get(request.getPath().split("\\?")[0]);
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("sydeza.api.url", server.url("/").toString());
    }

    @Override
    protected void after() {
        System.clearProperty("sydeza.api.url");
        try {
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    /**
     * endpoint is the last part of the path, e.g. "shop_info".
     */
    public ApiServerRule reply(String endpoint, MockResponse response) {
        replies.put("/api/app/" + endpoint, response);
        return this;
    }

    public ApiServerRule reply(String endpoint, String json) {
        return reply(endpoint, new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /**
     * The requests made to one endpoint, oldest first.
     */
    public List<RecordedRequest> requestsTo(String endpoint) {
        List<RecordedRequest> found = new CopyOnWriteArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.getPath().startsWith("/api/app/" + endpoint)) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * Runs the main looper, where replies from the io threads are delivered, until the condition
     * holds; fails after ten seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in time");
    }
}
