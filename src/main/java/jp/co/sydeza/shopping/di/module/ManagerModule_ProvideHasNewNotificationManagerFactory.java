/*
 * Supplies HasNewNotificationManager objects. get() reads a SydezaApiService, a KvsService and a
 * Scheduler from three stored providers and passes them to
 * ManagerModule.provideHasNewNotificationManager, which constructs a new manager from them.
 * Nothing is fetched when the factory is built, so any provider problem appears only at the first
 * get().
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;

import rx.Scheduler;

public final class ManagerModule_ProvideHasNewNotificationManagerFactory implements Factory<HasNewNotificationManager> {
  public final ManagerModule module;
  public final Provider<SydezaApiService> sydezaApiServiceProvider;
  public final Provider<KvsService> kvsServiceProvider;
  public final Provider<Scheduler> schedulerProvider;

  public ManagerModule_ProvideHasNewNotificationManagerFactory(ManagerModule module, Provider<SydezaApiService> sydezaApiServiceProvider, Provider<KvsService> kvsServiceProvider, Provider<Scheduler> schedulerProvider) {  
	  this.module = module;
	  this.sydezaApiServiceProvider = sydezaApiServiceProvider;
	  this.kvsServiceProvider = kvsServiceProvider;
	  this.schedulerProvider = schedulerProvider;
  }

  /**
   * Lookups run in the order API service, key-value service, scheduler, and one that throws stops
   * the rest. checkNotNull turns a null module result into a NullPointerException with the message
   * below.
   */
  @Override 
  public HasNewNotificationManager get() {  
    return Preconditions.checkNotNull(
        module.provideHasNewNotificationManager(sydezaApiServiceProvider.get(), kvsServiceProvider.get(), schedulerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HasNewNotificationManager> create(ManagerModule module, Provider<SydezaApiService> sydezaApiServiceProvider, Provider<KvsService> kvsServiceProvider, Provider<Scheduler> schedulerProvider) {  
    return new ManagerModule_ProvideHasNewNotificationManagerFactory(module, sydezaApiServiceProvider, kvsServiceProvider, schedulerProvider);
  }
}
