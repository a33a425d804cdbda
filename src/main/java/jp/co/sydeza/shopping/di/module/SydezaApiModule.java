/*
 * Supplies the JSON parser, the API base URL and the API service; the service is built from the
 * injected HTTP client, parser, base URL and ConnectivityManager. The parser and the service are
 * singletons.
 */
package jp.co.sydeza.shopping.di.module;

import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import jp.co.sydeza.shopping.data.api.SydezaApi;
import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.api.response.adapter.SydezaGsonFactory;

@Module
public class SydezaApiModule {
    public SydezaApiModule() {
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return SydezaGsonFactory.create();
    }

    @Provides @Named("BaseUrl")
    public HttpUrl provideBaseUrl() {
        // The URL can be overridden through the sydeza.api.url system property. The property is
        // read again on each request because this binding is unscoped. HttpUrl.parse returns null
        // for a string it cannot parse.
        return HttpUrl.parse(System.getProperty("sydeza.api.url", "https://www.store.example"));
    }

    @Provides
    @Singleton
    public SydezaApiService provideSydezaApi(OkHttpClient httpClient, Gson gson, @Named("BaseUrl") HttpUrl baseUrl, ConnectivityManager connectivityManager) {
        return new SydezaApi(httpClient, gson, baseUrl, connectivityManager);
    }
}
