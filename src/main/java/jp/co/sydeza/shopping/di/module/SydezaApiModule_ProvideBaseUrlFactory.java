/*
 * Dagger factory for the API base HttpUrl, which the module makes with no inputs.
 */
package jp.co.sydeza.shopping.di.module;

import com.squareup.okhttp.HttpUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SydezaApiModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  public final SydezaApiModule module;

  public SydezaApiModule_ProvideBaseUrlFactory(SydezaApiModule module) {
    this.module = module;
  }

  @Override public HttpUrl get() {
    // Asks the module on each call; null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<HttpUrl> create(SydezaApiModule module) {
    return new SydezaApiModule_ProvideBaseUrlFactory(module);
  }
}
