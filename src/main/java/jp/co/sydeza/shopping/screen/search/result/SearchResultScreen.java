/*
 * Callbacks that SearchResultController uses to drive the result screen. They cover loading
 * indicators for results and both related lists, adding or clearing result pages, marking paging
 * complete, drawer shops, cart count, notification badge, navigation and error messages.
 */
package jp.co.sydeza.shopping.screen.search.result;

import java.util.List;

import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.search.RelateSearchItem;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchOrder;
import jp.co.sydeza.shopping.model.search.SearchResultItem;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface SearchResultScreen extends Screen {
    void showSearchOrderPicker(SearchOrder selected);
    void showSearchResultLoading();
    void showRelatedPersonsLoading();
    void showRelatedSeriesLoading();
    void markAsMaxForSearchResult();
    /**
     * Called once per emitted page; removeSearchResult is called first when the sort order
     * changes.
     */
    void addSearchResult(List<SearchResultItem> resultItems);
    void removeSearchResult();
    void showRelatedPersons(List<RelateSearchItem> relatedPersons);
    void showRelatedSeries(List<RelateSearchItem> relatedSeries);
    void setMyShopsToDrawer(List<Shop> myShops);
    void navigateToUrl(String path);
    void navigateToRefine(SearchCondition searchCondition);
    void updateCartNumber(int cartNumber);
    void updateNewNotificationBadge(boolean hasNewNotification);
    void showError(String errorMessage);
}
