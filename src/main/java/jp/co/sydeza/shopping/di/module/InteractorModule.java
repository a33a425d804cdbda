/*
 * Builds a new SearchInteractor on each call, passing the given SydezaApiService and Scheduler
 * straight through.
 */
package jp.co.sydeza.shopping.di.module;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.interactor.SearchInteractor;

import rx.Scheduler;

public class InteractorModule {

    public SearchInteractor provideSearchInteractor(SydezaApiService apiService, Scheduler scheduler) {
        return new SearchInteractor(apiService, scheduler);
    }
}
