/*
 * Holds the logic of the search input screen apart from its Android view. It keeps the chosen
 * media format and loads histories through SearchHistoryManager while the screen is resumed. A
 * keyword search or a history tap first saves a history entry, and the screen navigates only from
 * that save's success callback. Errors from the manager are logged through ErrorPresenter and
 * leave the screen where it is.
 */
package jp.co.sydeza.shopping.screen.search.input;

import java.util.List;

import jp.co.sydeza.shopping.manager.SearchHistoryManager;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchHistory;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.base.Controller;
import jp.co.sydeza.shopping.util.SearchInputValidator;

import rx.Subscription;
import rx.functions.Action1;

public class SearchInputController extends Controller<SearchInputScreen> {
    public final SearchHistoryManager searchHistoryManager;
    public final ErrorPresenter errorPresenter;
    /**
     * Starts as All and changes only through onConfirmSearchMediaFormatPicker.
     */
    public SearchMediaFormat currentMediaFormat = SearchMediaFormat.All; // Default

    public SearchInputController(SearchHistoryManager searchHistoryManager, ErrorPresenter errorPresenter) {
        this.searchHistoryManager = searchHistoryManager;
        this.errorPresenter = errorPresenter;
    }

    public void onResumeScreen() {
        getScreen().showCurrentMediaFormat(currentMediaFormat);
        // The subscription is handed to register; onPauseScreen calls unSubscribe for what was
        // registered.
        register(searchHistoriesSubscription());
    }

    public void onPauseScreen() {
        unSubscribe();
    }

    // tap search button in keyboard
    public void onActionSearch(final String keyword) {
        // An invalid keyword shows a message and returns before anything is saved.
        if (!SearchInputValidator.validate(keyword)) {
            getScreen().showMessageForEmptyKeyword();
            return;
        }

        register(searchHistoryManager.saveSearchHistory(new SearchHistory(keyword, currentMediaFormat))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // currentMediaFormat is read again when the save reports back, so a format
                        // chosen in between would go into the search condition but not into the
                        // saved history.
                        getScreen().onNavigateToSearch(new SearchCondition(keyword, currentMediaFormat));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in saveSearchHistory");
                    }
                }));
    }

    public void onSelectSearchHistory(final SearchHistory history) {
        // The tapped entry is saved again, and the search condition is built from the entry
        // itself, not from currentMediaFormat.
        register(searchHistoryManager.saveSearchHistory(history)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getScreen().onNavigateToSearch(new SearchCondition(history));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPresenter.log(throwable, "in saveSearchHistory");
                    }
                }));
    }

    public void onClickMediaTypePickerLauncher() {
        getScreen().showMediaFormatPicker(currentMediaFormat);
    }

    public void onConfirmSearchMediaFormatPicker(SearchMediaFormat mediaFormat) {
        // The field is updated before the screen is told, so the next search and the next picker
        // both use the new format.
        currentMediaFormat = mediaFormat;
        getScreen().showCurrentMediaFormat(currentMediaFormat);
    }

    /**
     * Each list emitted by loadSearchHistories replaces what the screen shows; errors are only
     * logged.
     */
    public final Subscription searchHistoriesSubscription() {
        return searchHistoryManager.loadSearchHistories().subscribe(new Action1<List<SearchHistory>>() {
            @Override
            public void call(List<SearchHistory> searchHistories) {
                getScreen().showSearchHistory(searchHistories);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorPresenter.log(throwable, "in searchHistoriesSubscription");
            }
        });
    }
}
