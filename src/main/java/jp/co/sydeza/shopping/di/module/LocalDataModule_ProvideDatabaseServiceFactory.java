/*
 * Dagger factory that makes the DatabaseService by giving the module a Context taken from the
 * injected provider.
 */
package jp.co.sydeza.shopping.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.db.DatabaseService;

public final class LocalDataModule_ProvideDatabaseServiceFactory implements Factory<DatabaseService> {
  public final LocalDataModule module;
  /**
   * Read on each get rather than at construction, so the Context is only fetched when a service is
   * requested.
   */
  public final Provider<Context> contextProvider;

  public LocalDataModule_ProvideDatabaseServiceFactory(LocalDataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public DatabaseService get() {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDatabaseService(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<DatabaseService> create(LocalDataModule module, Provider<Context> contextProvider) {
    return new LocalDataModule_ProvideDatabaseServiceFactory(module, contextProvider);
  }
}
