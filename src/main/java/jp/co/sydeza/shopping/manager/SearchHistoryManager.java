/*
 * Reads and writes search history through the database service. Work is moved to the IO scheduler
 * and results are delivered on the injected scheduler.
 */
package jp.co.sydeza.shopping.manager;

import java.util.List;

import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.model.search.SearchHistory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SearchHistoryManager {
    public final DatabaseService databaseService;
    public final Scheduler scheduler;

    public SearchHistoryManager(DatabaseService databaseService, Scheduler scheduler) {
        this.databaseService = databaseService;
        this.scheduler = scheduler;
    }

    public Observable<List<SearchHistory>> loadSearchHistories() {
        return databaseService.searchHistories()
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler);
    }

    /**
     * Nothing is written until the result is subscribed. It then emits a single null and never
     * completes, so operators that wait for completion will not finish.
     */
    public Observable<Void> saveSearchHistory(final SearchHistory searchHistory) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                databaseService.addSearchHistory(searchHistory);
                subscriber.onNext(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler);
    }
}
