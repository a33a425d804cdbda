/*
 * Dagger factory for the ConnectivityManager, which the module builds from a Context supplied by
 * the provider.
 */
package jp.co.sydeza.shopping.di.module;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  public final NetworkModule module;
  /**
   * Asked on every get; nothing is cached here.
   */
  public final Provider<Context> contextProvider;

  public NetworkModule_ProvideConnectivityManagerFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public ConnectivityManager get() {
    // The module's result is checked, so a null manager throws NullPointerException with this
    // message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideConnectivityManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<ConnectivityManager> create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }
}
