/*
 * Factory that builds a ShopManager by calling the module's provideShopMasterManager with a value
 * from each of four providers: API service, database, key-value store and scheduler. The
 * constructor and create only store the providers; nothing is resolved until get runs. A null
 * result is rejected rather than handed to the caller.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.manager.ShopManager;

import rx.Scheduler;

public final class ManagerModule_ProvideShopMasterManagerFactory implements Factory<ShopManager> {
  public final ManagerModule module;

  public final Provider<SydezaApiService> apiServiceProvider;

  public final Provider<DatabaseService> databaseServiceProvider;

  public final Provider<KvsService> kvsServiceProvider;

  public final Provider<Scheduler> schedulerProvider;

  /**
   * Only stores the module and providers; none of them is called here.
   */
  public ManagerModule_ProvideShopMasterManagerFactory(ManagerModule module,
      Provider<SydezaApiService> apiServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<KvsService> kvsServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.kvsServiceProvider = kvsServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Calls every provider once per get, in argument order. Whether the result is a fresh instance
   * is up to the module method and the providers. A null return throws a NullPointerException with
   * the message below.
   */
  @Override public ShopManager get() {
    return Preconditions.checkNotNull(
        module.provideShopMasterManager(
            apiServiceProvider.get(), databaseServiceProvider.get(), kvsServiceProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<ShopManager> create(ManagerModule module,
      Provider<SydezaApiService> apiServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<KvsService> kvsServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ManagerModule_ProvideShopMasterManagerFactory(module, apiServiceProvider, databaseServiceProvider, kvsServiceProvider, schedulerProvider);
  }
}
