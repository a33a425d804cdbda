/*
 * Dagger factory for KvsService: each get hands the provider's Context to the module's provide
 * method.
 */
package jp.co.sydeza.shopping.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.kvs.KvsService;

public final class LocalDataModule_ProvideKvsServiceFactory implements Factory<KvsService> {
  public final LocalDataModule module;
  /**
   * Queried on every get, so whatever the bound Context provider returns at that moment is used.
   */
  public final Provider<Context> contextProvider;

  public LocalDataModule_ProvideKvsServiceFactory(LocalDataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public KvsService get() {
    // The module must not return null, or this throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideKvsService(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor.
   */
  public static Factory<KvsService> create(LocalDataModule module, Provider<Context> contextProvider) {
    return new LocalDataModule_ProvideKvsServiceFactory(module, contextProvider);
  }
}
