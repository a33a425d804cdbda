/*
 * Dagger factory for the OkHttpClient, which the module builds from a user agent string.
 */
package jp.co.sydeza.shopping.di.module;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;
  /**
   * The string comes from a Provider, so the component decides which binding supplies the user
   * agent.
   */
  public final Provider<String> userAgentProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<String> userAgentProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
  }

  @Override public OkHttpClient get() {
    // Each get asks the module again; a null client throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<OkHttpClient> create(NetworkModule module, Provider<String> userAgentProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, userAgentProvider);
  }
}
