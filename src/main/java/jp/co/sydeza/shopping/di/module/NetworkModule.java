/*
 * Supplies the networking pieces: the system ConnectivityManager as a singleton, a user-agent
 * string, and an OkHttp client that uses that string through a network interceptor. The client and
 * user agent are unscoped, so each injection builds new ones.
 */
package jp.co.sydeza.shopping.di.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.squareup.okhttp.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import jp.co.sydeza.shopping.data.api.SydezaApiInterceptorFactory;

@Module
public class NetworkModule {
    public NetworkModule() {
    }

    @Provides @Singleton
    public ConnectivityManager provideConnectivityManager(Context context) {
        // The system service is looked up once, because the binding is a singleton.
        return (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    public String provideUserAgent(Context context) {
        // Builds a throwaway WebView just to read the platform's default user agent, then appends
        // the app suffix. This creates a WebView each time the binding is requested.
        return new WebView(context).getSettings().getUserAgentString() + " Neoapp 1.0.5";
    }

    @Provides
    public OkHttpClient provideOkHttpClient(String userAgent) {
        OkHttpClient httpClient = new OkHttpClient();

        // Each client gets its own CookieManager that accepts every cookie. Cookies are therefore
        // shared only within one client instance.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        httpClient.setCookieHandler(cookieManager);

        // Connect, write and read timeouts are each 30 seconds.
        httpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        httpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        httpClient.setReadTimeout(30, TimeUnit.SECONDS);
        // As a network interceptor it runs for each request actually sent over the network.
        httpClient.networkInterceptors().add(SydezaApiInterceptorFactory.create(userAgent));

        return httpClient;
    }
}
