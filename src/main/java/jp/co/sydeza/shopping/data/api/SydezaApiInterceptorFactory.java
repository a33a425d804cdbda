/*
 * Builds an OkHttp interceptor that rewrites each outgoing request: it forces the given user agent
 * and appends the current web cookies to any Cookie header the request already has.
 */
package jp.co.sydeza.shopping.data.api;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import jp.co.sydeza.shopping.util.SydezaCookieHelper;

/**
 * Makes the interceptor that sends the app's user agent and the web cookies (the device token
 * among them) with every API request.
 */
public final class SydezaApiInterceptorFactory {
    /**
     * Private, so the class only serves its static factory method.
     */
    private SydezaApiInterceptorFactory() {
    }

    public static Interceptor create(final String userAgent) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request request = chain.request();
                // header replaces any User-Agent the caller set instead of adding a second one.
                final Request.Builder builder = request.newBuilder().header("User-Agent", userAgent);
                // Read on every request, so a cookie change applies from the next call.
                final String webCookie = SydezaCookieHelper.getWebCookie();
                if (webCookie != null) {
                    final String cookie = request.header("Cookie");
                    // A request carrying "a=1" with web cookie "b=2" goes out with "a=1; b=2".
                    builder.header("Cookie", cookie == null ? webCookie : cookie + "; " + webCookie);
                }
                return chain.proceed(builder.build());
            }
        };
    }
}
