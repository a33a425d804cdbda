/*
 * Drives the search result screen. It keeps the SearchCondition passed to onCreateScreen. On each
 * resume it subscribes to the interactor's result stream, the related persons and series requests,
 * the user's shops, the cart count and the new-notification flag, and forwards each value to the
 * SearchResultScreen. Paging is split in two: fetchNextResult on the interactor requests a page,
 * and the page arrives later through observeSearchResult, whose handler advances the condition's
 * page. All subscriptions go through the base Controller's register, and onPauseScreen calls
 * unSubscribe(). onCreateScreen must run before any search, since every request reads
 * searchCondition.
 */
package jp.co.sydeza.shopping.screen.search.result;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.interactor.SearchInteractor;
import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.search.RelateSearchItem;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchOrder;
import jp.co.sydeza.shopping.model.search.SearchResultItem;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.base.Controller;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SearchResultController extends Controller<SearchResultScreen> {

    public final SearchInteractor searchInteractor;
    public final ShopManager shopManager;
    public final CartManager cartManager;
    public final HasNewNotificationManager hasNewNotificationManager;
    public final ErrorPresenter errorPresenter;

    /**
     * Set by onCreateScreen and changed in place: its page is reset on create and on an order
     * change, it moves by one for each received page, and its order changes on sort.
     */
    public SearchCondition searchCondition;
    /**
     * Becomes true once the result stream has delivered a page or an error. onResumeScreen passes
     * its negation as reload, so only a resume before any outcome starts a new fetch.
     */
    public boolean firstLoadedSearchResult;
    /**
     * Only a successful response sets this flag or loadedRelatedSeries. An error leaves it false,
     * so the next resume or retry asks again. An order change does not clear either flag.
     */
    public boolean loadedRelatedPersons;
    public boolean loadedRelatedSeries;

    /**
     * Kept one per stream so each search can be cancelled before it is subscribed again. A second
     * live subscriber to the result stream would also advance the page and add the same items.
     */
    public Subscription searchResults;
    public Subscription searchRelatedPersons;
    public Subscription searchRelatedSeries;

    public SearchResultController(SearchInteractor searchInteractor,
                                  ShopManager shopManager,
                                  CartManager cartManager,
                                  HasNewNotificationManager hasNewNotificationManager,
                                  ErrorPresenter errorPresenter) {
        this.searchInteractor = searchInteractor;
        this.shopManager = shopManager;
        this.cartManager = cartManager;
        this.hasNewNotificationManager = hasNewNotificationManager;
        this.errorPresenter = errorPresenter;
    }

    /**
     * Clears every load flag and resets paging, so a new screen starts from the first page. No
     * request is made here; the first fetch waits for onResumeScreen.
     */
    public void onCreateScreen(SearchCondition searchCondition) {
        this.searchCondition = searchCondition;
        firstLoadedSearchResult = false;
        loadedRelatedPersons = false;
        loadedRelatedSeries = false;

        searchCondition.resetPage();
    }

    public void onResumeScreen() {
        // Example: on the first resume firstLoadedSearchResult is false, so reload is true and a
        // fetch starts. A resume after a page has arrived only re-subscribes and keeps the items
        // already shown.
        searchProducts(!firstLoadedSearchResult);
        searchRelatedPersons();
        searchRelatedSeries();

        subscribeMyShops();
        subscribeCartNumber();
        subscribeNewNotification();
    }

    public void onPauseScreen() {
        unSubscribe();
    }

    public void onReachBottom(int displayingItemCount) {
        // fetchNextResult reports whether another page can be requested for the number of items
        // shown. The page itself arrives through the stream set up in
        // subscribeSearchResultRequest.
        if (searchInteractor.fetchNextResult(displayingItemCount, searchCondition)) {
            getScreen().showSearchResultLoading();
        } else {
            getScreen().markAsMaxForSearchResult();
        }
    }

    public void onClickSearchResult(String url) {
        getScreen().navigateToUrl(url);
    }

    public void onClickSortButton() {
        getScreen().showSearchOrderPicker(searchCondition.getOrder());
    }

    public void onClickRefineButton() {
        getScreen().navigateToRefine(searchCondition);
    }

    public void onSelectSearchOrder(SearchOrder order) {
        // Choosing the current order again is ignored, so the list is not cleared and fetched
        // again for nothing.
        if (order == searchCondition.getOrder()) {
            return;
        }
        // The list is cleared and the flag and page reset before the new fetch. This makes the
        // first page of the new order replace the old items instead of following them.
        getScreen().removeSearchResult();
        firstLoadedSearchResult = false;
        searchCondition.setOrder(order);
        searchCondition.resetPage();
        searchProducts(true);
        // These run again only if their earlier attempt failed, because the loaded flags stay set
        // after a success.
        searchRelatedPersons();
        searchRelatedSeries();
    }

    /**
     * Each path emitted by the drawer is handed to the screen; errors are only logged.
     */
    public void subscribeNavigation(Observable<String> navigationObservable) {
        register(navigationObservable
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        getScreen().navigateToUrl(path);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in subscribeNavigation");
                    }
                }));
    }

    /**
     * Always reloads products; the related lookups repeat only for those not yet loaded.
     */
    public void onClickRetry() {
        searchProducts(true);
        searchRelatedPersons();
        searchRelatedSeries();
    }

    public void searchProducts(boolean reload) {
        // The old result subscription is cancelled and a new one made before the fetch starts.
        // That way exactly one handler is listening when the requested page is emitted.
        unSubscribe(searchResults);
        subscribeSearchResultRequest();
        if (reload) {
            getScreen().showSearchResultLoading();
            // -1 is passed as the displayed item count for a fresh load.
            searchInteractor.fetchNextResult(-1, searchCondition);
        }
    }

    public void searchRelatedPersons() {
        // Skipped once a successful response has been shown, so a resume does not fetch it again.
        // Otherwise any pending request is replaced and a loading indicator is shown.
        if (!loadedRelatedPersons) {
            unSubscribe(searchRelatedPersons);
            subscribeRelatedPersons();
            getScreen().showRelatedPersonsLoading();
        }
    }

    public void searchRelatedSeries() {
        if (!loadedRelatedSeries) {
            unSubscribe(searchRelatedSeries);
            subscribeRelatedSeries();
            getScreen().showRelatedSeriesLoading();
        }
    }

    public void subscribeSearchResultRequest() {
        // The subscription is also stored in searchResults, so searchProducts can cancel this one
        // stream on its own.
        register(searchResults = searchInteractor.observeSearchResult()
                .subscribe(new Action1<List<SearchResultItem>>() {
                    @Override
                    public void call(List<SearchResultItem> searchResultItems) {
                        // Each delivered list counts as one page. For example, two emissions after
                        // resetPage leave the page two steps past its start.
                        searchCondition.incrementPage();
                        firstLoadedSearchResult = true;
                        getScreen().addSearchResult(searchResultItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error also counts as the first load, so the next resume does not
                        // refetch. The list is marked as complete and the API error message is
                        // shown. Recovery goes through onClickRetry, which reloads whatever this
                        // flag says.
                        firstLoadedSearchResult = true;
                        errorPresenter.log(throwable, "in subscribeSearchResultRequest");
                        getScreen().markAsMaxForSearchResult();
                        getScreen().showError(errorPresenter.apiErrorMessage(throwable));
                    }
                }));
    }

    public void subscribeRelatedPersons() {
        register(searchRelatedPersons = searchInteractor.fetchRelatedPersons(searchCondition)
                .subscribe(new Action1<List<RelateSearchItem>>() {
                    @Override
                    public void call(List<RelateSearchItem> relatedPersons) {
                        loadedRelatedPersons = true;
                        getScreen().showRelatedPersons(relatedPersons);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in searchRelatedPersons");
                        // On failure an empty list replaces the loading indicator. The flag stays
                        // false, so the request is made again on the next resume or retry.
                        getScreen().showRelatedPersons(new ArrayList<RelateSearchItem>());
                    }
                }));
    }

    public void subscribeRelatedSeries() {
        register(searchRelatedSeries = searchInteractor.fetchRelatedSeries(searchCondition)
                .subscribe(new Action1<List<RelateSearchItem>>() {
                    @Override
                    public void call(List<RelateSearchItem> relatedSeries) {
                        loadedRelatedSeries = true;
                        getScreen().showRelatedSeries(relatedSeries);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in searchRelatedSeries");
                        // Same failure handling as related persons: an empty list is shown and the
                        // flag stays false.
                        getScreen().showRelatedSeries(new ArrayList<RelateSearchItem>());
                    }
                }));
    }

    /**
     * Pushes the user's shops into the drawer; failures are only logged.
     */
    public void subscribeMyShops() {
        register(shopManager.loadMyShops()
                .subscribe(new Action1<List<Shop>>() {
                    @Override
                    public void call(List<Shop> shops) {
                        getScreen().setMyShopsToDrawer(shops);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in subscribeMyShops");
                    }
                }));
    }

    public void subscribeCartNumber() {
        register(cartManager.observeCartNumber().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer cartNumber) {
                getScreen().updateCartNumber(cartNumber);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorPresenter.log(throwable, "in subscribeCartNumber");
            }
        }));
    }

    public void subscribeNewNotification() {
        register(hasNewNotificationManager.observeNewNotification()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasNewNotification) {
                        getScreen().updateNewNotificationBadge(hasNewNotification);
                    }
                }));
    }
}
