/*
 * Runs paged searches and related-person and related-series lookups, delivering results on the
 * injected scheduler after the requests run on the IO scheduler. Paging works through a subject of
 * observables. fetchNextResult pushes a new search observable, and observeSearchResult switches to
 * the newest one, dropping the previous request. The shared volatile fields record the reported
 * total and whether a page is in flight. Those fields are written from the IO thread in search and
 * read by fetchNextResult.
 */
package jp.co.sydeza.shopping.interactor;

import java.util.List;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.api.response.RelateSearchResponse;
import jp.co.sydeza.shopping.data.api.response.SearchResponse;
import jp.co.sydeza.shopping.model.search.RelateSearchItem;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchResultItem;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SearchInteractor {
    public final SydezaApiService sydezaApiService;
    public final Scheduler scheduler;
    /**
     * Only set inside search's map step. Before any response arrives it is 0, so fetchNextResult
     * returns false for any non-negative count.
     */
    public volatile int totalResultCount;
    /**
     * Set by fetchNextResult. Cleared when a valid response is mapped or when the search
     * observable is unsubscribed.
     */
    public volatile boolean currentLoading;
    /**
     * A PublishSubject drops anything pushed while no one is subscribed, so observeSearchResult
     * has to be subscribed before fetchNextResult.
     */
    public PublishSubject<Observable<List<SearchResultItem>>> searchResponsePublisher;

    public SearchInteractor(SydezaApiService sydezaApiService, Scheduler scheduler) {
        this.sydezaApiService = sydezaApiService;
        this.scheduler = scheduler;
        this.searchResponsePublisher = PublishSubject.create();
    }

    public Observable<List<SearchResultItem>> observeSearchResult() {
        return Observable.create(new Observable.OnSubscribe<List<SearchResultItem>>() {
            @Override
            public void call(final Subscriber<? super List<SearchResultItem>> subscriber) {
                // switchOnNext unsubscribes the previous inner search when a newer one arrives,
                // which also fires that search's doOnUnsubscribe. Adding the inner subscription to
                // the subscriber tears it down when the caller unsubscribes.
                subscriber.add(Observable.switchOnNext(searchResponsePublisher).subscribe(subscriber));
            }
        });
    }

    /**
     * Returns true if a page is loading or was just started, and false when everything is shown.
     * For example, showing 20 of 45 pushes a search and returns true, while showing 45 of 45
     * returns false. The condition is passed unchanged, so any paging offset must already be in
     * it.
     */
    public boolean fetchNextResult(int displayingItemCount, SearchCondition condition) {
        if (currentLoading) {
            return true;
        } else {
            if (displayingItemCount < totalResultCount) {
                currentLoading = true;
                searchResponsePublisher.onNext(search(condition));
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Invalid responses are filtered out without emitting, so currentLoading stays true until
     * unsubscribe. replay(1).refCount lets concurrent subscribers share one request and replays
     * the last list while any of them remains subscribed.
     */
    public final Observable<List<SearchResultItem>> search(SearchCondition condition) {
        return sydezaApiService.search(condition.getQueryMap())
                .filter(new Func1<SearchResponse, Boolean>() {
                    @Override
                    public Boolean call(SearchResponse searchResponse) {
                        return searchResponse.validate();
                    }
                })
                .map(new Func1<SearchResponse, List<SearchResultItem>>() {
                    @Override
                    public List<SearchResultItem> call(SearchResponse searchResponse) {
                        // This runs on the IO thread, which is why these fields are volatile.
                        currentLoading = false;
                        totalResultCount = searchResponse.total;
                        return searchResponse.items;
                    }
                }).replay(1)
                .refCount()
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        currentLoading = false;
                    }
                });
    }

    /**
     * Unlike search, this touches no shared state and is not shared through replay. An invalid
     * response simply yields no list.
     */
    public Observable<List<RelateSearchItem>> fetchRelatedPersons(SearchCondition condition) {
        return sydezaApiService.relatedPersons(condition.getRelatedQueryMap())
                .filter(new Func1<RelateSearchResponse, Boolean>() {
                    @Override
                    public Boolean call(RelateSearchResponse relateSearchResponse) {
                        return relateSearchResponse.validate();
                    }
                })
                .map(new Func1<RelateSearchResponse, List<RelateSearchItem>>() {
                    @Override
                    public List<RelateSearchItem> call(RelateSearchResponse relateSearchResponse) {
                        return relateSearchResponse.facets;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler);
    }

    public Observable<List<RelateSearchItem>> fetchRelatedSeries(SearchCondition condition) {
        // Same shape as fetchRelatedPersons, but it calls the series endpoint with the same
        // related query map.
        return sydezaApiService.relatedSeries(condition.getRelatedQueryMap())
                .filter(new Func1<RelateSearchResponse, Boolean>() {
                    @Override
                    public Boolean call(RelateSearchResponse relateSearchResponse) {
                        return relateSearchResponse.validate();
                    }
                })
                .map(new Func1<RelateSearchResponse, List<RelateSearchItem>>() {
                    @Override
                    public List<RelateSearchItem> call(RelateSearchResponse relateSearchResponse) {
                        return relateSearchResponse.facets;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler);
    }
}
