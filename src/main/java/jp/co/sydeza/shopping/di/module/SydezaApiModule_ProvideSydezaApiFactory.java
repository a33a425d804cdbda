/*
 * Factory that produces the API service by calling SydezaApiModule.provideSydezaApi with values
 * from four providers: HTTP client, JSON parser, base URL and ConnectivityManager. The providers
 * are stored at construction and only queried inside get, so dependency resolution is deferred
 * until a service is requested. Any singleton behaviour comes from outside this factory, because
 * get itself caches nothing.
 */
package jp.co.sydeza.shopping.di.module;

import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.api.SydezaApiService;

public final class SydezaApiModule_ProvideSydezaApiFactory implements Factory<SydezaApiService> {
  public final SydezaApiModule module;

  public final Provider<OkHttpClient> httpClientProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<HttpUrl> baseUrlProvider;

  public final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Stores the providers as given without calling them. The order of the parameters matches the
   * order in which get passes the values to the module method.
   */
  public SydezaApiModule_ProvideSydezaApiFactory(SydezaApiModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<HttpUrl> baseUrlProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  /**
   * Each call pulls a value from every provider and builds a new SydezaApi. A null from the
   * module method throws a NullPointerException with the message below.
   */
  @Override public SydezaApiService get() {
    return Preconditions.checkNotNull(
        module.provideSydezaApi(httpClientProvider.get(), gsonProvider.get(), baseUrlProvider.get(), connectivityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<SydezaApiService> create(SydezaApiModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<HttpUrl> baseUrlProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new SydezaApiModule_ProvideSydezaApiFactory(module, httpClientProvider, gsonProvider, baseUrlProvider, connectivityManagerProvider);
  }
}
