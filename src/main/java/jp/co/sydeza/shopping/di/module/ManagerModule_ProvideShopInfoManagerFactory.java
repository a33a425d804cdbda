/*
 * Supplies ShopInfoManager objects by fetching a SydezaApiService, a ShopManager and a Scheduler
 * and passing them to ManagerModule.provideShopInfoManager. The ShopManager comes from its own
 * provider, so whether ShopInfoManagers share one ShopManager depends on what that provider
 * returns, not on this class.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.manager.ShopInfoManager;
import jp.co.sydeza.shopping.manager.ShopManager;

import rx.Scheduler;

public final class ManagerModule_ProvideShopInfoManagerFactory implements Factory<ShopInfoManager> {
  public final ManagerModule module;
  public final Provider<SydezaApiService> sydezaApiServiceProvider;
  public final Provider<ShopManager> shopManagerProvider;
  public final Provider<Scheduler> schedulerProvider;

  public ManagerModule_ProvideShopInfoManagerFactory(ManagerModule module, Provider<SydezaApiService> sydezaApiServiceProvider, Provider<ShopManager> shopManagerProvider, Provider<Scheduler> schedulerProvider) {  
	  this.module = module;
	  this.sydezaApiServiceProvider = sydezaApiServiceProvider;
	  this.shopManagerProvider = shopManagerProvider;
	  this.schedulerProvider = schedulerProvider;
  }

  /**
   * The ShopManager lookup runs between the API service and scheduler lookups. If building the
   * ShopManager throws, the scheduler is never fetched and no ShopInfoManager is made.
   * checkNotNull turns a null module result into a NullPointerException.
   */
  @Override 
  public ShopInfoManager get() {  
    return Preconditions.checkNotNull(
        module.provideShopInfoManager(sydezaApiServiceProvider.get(), shopManagerProvider.get(), schedulerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopInfoManager> create(ManagerModule module, Provider<SydezaApiService> sydezaApiServiceProvider, Provider<ShopManager> shopManagerProvider, Provider<Scheduler> schedulerProvider) {  
    return new ManagerModule_ProvideShopInfoManagerFactory(module, sydezaApiServiceProvider, shopManagerProvider, schedulerProvider);
  }
}
