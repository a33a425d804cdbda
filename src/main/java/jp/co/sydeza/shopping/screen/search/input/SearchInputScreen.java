/*
 * Lists the calls SearchInputController makes back into its view: showing histories and the
 * current media format, opening the format picker, reporting an empty keyword, and navigating to
 * results.
 */
package jp.co.sydeza.shopping.screen.search.input;

import java.util.List;

import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchHistory;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface SearchInputScreen extends Screen {
    void showSearchHistory(List<SearchHistory> histories);
    void showMediaFormatPicker(SearchMediaFormat currentMediaFormat);
    void showCurrentMediaFormat(SearchMediaFormat mediaFormat);
    void onNavigateToSearch(SearchCondition searchCondition);
    void showMessageForEmptyKeyword();
}
