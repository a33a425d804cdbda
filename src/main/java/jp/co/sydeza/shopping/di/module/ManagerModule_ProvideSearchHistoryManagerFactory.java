/*
 * Supplies SearchHistoryManager objects by reading a DatabaseService and a Scheduler from its
 * providers and handing them to ManagerModule.provideSearchHistoryManager, which builds a new
 * manager from them. Unlike the other manager factories here, it needs no SydezaApiService.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.manager.SearchHistoryManager;

import rx.Scheduler;

public final class ManagerModule_ProvideSearchHistoryManagerFactory implements Factory<SearchHistoryManager> {
  public final ManagerModule module;
  public final Provider<DatabaseService> databaseServiceProvider;
  public final Provider<Scheduler> schedulerProvider;

  public ManagerModule_ProvideSearchHistoryManagerFactory(ManagerModule module, Provider<DatabaseService> databaseServiceProvider, Provider<Scheduler> schedulerProvider) {  
	  this.module = module;
	  this.databaseServiceProvider = databaseServiceProvider;
	  this.schedulerProvider = schedulerProvider;
  }

  /**
   * The database service is fetched before the scheduler on every call. If the module returned
   * null, checkNotNull would throw a NullPointerException with the message below.
   */
  @Override 
  public SearchHistoryManager get() {  
    return Preconditions.checkNotNull(
        module.provideSearchHistoryManager(databaseServiceProvider.get(), schedulerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchHistoryManager> create(ManagerModule module, Provider<DatabaseService> databaseServiceProvider, Provider<Scheduler> schedulerProvider) {  
    return new ManagerModule_ProvideSearchHistoryManagerFactory(module, databaseServiceProvider, schedulerProvider);
  }
}
