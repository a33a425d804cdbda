/*
 * Supplies CartManager objects by fetching a SydezaApiService and a Scheduler from its providers
 * and passing them to ManagerModule.provideCartInfoManager. The shown body of that method returns
 * a new CartManager each time.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.manager.CartManager;

import rx.Scheduler;

public final class ManagerModule_ProvideCartInfoManagerFactory implements Factory<CartManager> {
  public final ManagerModule module;
  public final Provider<SydezaApiService> sydezaApiServiceProvider;
  public final Provider<Scheduler> schedulerProvider;

  public ManagerModule_ProvideCartInfoManagerFactory(ManagerModule module, Provider<SydezaApiService> sydezaApiServiceProvider, Provider<Scheduler> schedulerProvider) {  
	  this.module = module;
	  this.sydezaApiServiceProvider = sydezaApiServiceProvider;
	  this.schedulerProvider = schedulerProvider;
  }

  /**
   * On each call the API service provider is asked first, then the scheduler provider; if either
   * throws, no CartManager is built. checkNotNull guards the module result and throws a
   * NullPointerException with the message below if it is null.
   */
  @Override 
  public CartManager get() {  
    return Preconditions.checkNotNull(
        module.provideCartInfoManager(sydezaApiServiceProvider.get(), schedulerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CartManager> create(ManagerModule module, Provider<SydezaApiService> sydezaApiServiceProvider, Provider<Scheduler> schedulerProvider) {  
    return new ManagerModule_ProvideCartInfoManagerFactory(module, sydezaApiServiceProvider, schedulerProvider);
  }
}
