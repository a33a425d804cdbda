/*
 * Callbacks the option controller drives: one picker per option kind, each opened with its current
 * value, plus passing the edited condition on to search.
 */
package jp.co.sydeza.shopping.screen.search.option;

import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.model.search.SearchRelease;
import jp.co.sydeza.shopping.model.search.SearchSalePrice;
import jp.co.sydeza.shopping.screen.base.Screen;

public interface SearchOptionScreen extends Screen {
    void showSalePricePicker(SearchSalePrice salePrice);

    void showMediaFormatPicker(SearchMediaFormat mediaFormat);

    void showReleasePicker(SearchRelease release);

    void onNavigateToSearch(SearchCondition searchCondition);
}
