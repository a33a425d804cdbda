/*
 * Dagger factory for the user agent string, built by the module from a Context.
 */
package jp.co.sydeza.shopping.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserAgentFactory implements Factory<String> {
  public final NetworkModule module;
  /**
   * Fetched on each get, not when the factory is made.
   */
  public final Provider<Context> contextProvider;

  public NetworkModule_ProvideUserAgentFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public String get() {
    // A null string from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserAgent(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<String> create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideUserAgentFactory(module, contextProvider);
  }
}
