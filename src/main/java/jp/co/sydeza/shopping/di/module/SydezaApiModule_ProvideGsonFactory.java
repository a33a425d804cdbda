/*
 * Dagger factory for the Gson instance, which the module builds with no inputs.
 */
package jp.co.sydeza.shopping.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SydezaApiModule_ProvideGsonFactory implements Factory<Gson> {
  public final SydezaApiModule module;

  public SydezaApiModule_ProvideGsonFactory(SydezaApiModule module) {
    this.module = module;
  }

  @Override public Gson get() {
    // Each get calls the module again; null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<Gson> create(SydezaApiModule module) {
    return new SydezaApiModule_ProvideGsonFactory(module);
  }
}
