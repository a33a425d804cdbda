/*
 * Supplies SearchInteractor instances by fetching a SydezaApiService and a Scheduler from their
 * providers and calling InteractorModule.provideSearchInteractor with them. With the
 * InteractorModule shown, which constructs a new SearchInteractor each time, every get() call
 * returns a distinct object.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.interactor.SearchInteractor;

import rx.Scheduler;

public final class InteractorModule_ProvideSearchInteractorFactory implements Factory<SearchInteractor> {
  public final InteractorModule module;
  public final Provider<SydezaApiService> sydezaApiServiceProvider;
  public final Provider<Scheduler> schedulerProvider;

  public InteractorModule_ProvideSearchInteractorFactory(InteractorModule module, Provider<SydezaApiService> sydezaApiServiceProvider, Provider<Scheduler> schedulerProvider) {  
	  this.module = module;
	  this.sydezaApiServiceProvider = sydezaApiServiceProvider;
	  this.schedulerProvider = schedulerProvider;
  }

  /**
   * The API service is fetched before the scheduler. A null from the module would be rejected by
   * checkNotNull with a NullPointerException carrying the message below.
   */
  @Override 
  public SearchInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideSearchInteractor(sydezaApiServiceProvider.get(), schedulerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchInteractor> create(InteractorModule module, Provider<SydezaApiService> sydezaApiServiceProvider, Provider<Scheduler> schedulerProvider) {  
    return new InteractorModule_ProvideSearchInteractorFactory(module, sydezaApiServiceProvider, schedulerProvider);
  }
}
