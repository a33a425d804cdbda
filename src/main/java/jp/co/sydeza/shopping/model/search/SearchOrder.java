/*
 * Lists the sort orders for search results, each sent as order=<value>; SearchCondition falls back
 * to Rank when no order is set.
 */
package jp.co.sydeza.shopping.model.search;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.PickerSelectable;

public enum SearchOrder implements PickerSelectable, SearchQuery {

    Rank("rank", R.string.search_order_rank),
    Popular("popular", R.string.search_order_popular),
    New("new", R.string.search_order_new),
    ReleaseDesc("rel", R.string.search_order_release_desc),
    /**
     * ReleaseAsc and PriceAsc send the same field name as their Desc pair with a leading minus,
     * e.g. -rel against rel.
     */
    ReleaseAsc("-rel", R.string.search_order_release_asc),
    PriceAsc("-price", R.string.search_order_price_asc),
    PriceDesc("price", R.string.search_order_price_desc),;

    private String value;
    private int nameResId;

    private SearchOrder(String value, int nameResId) {
        this.value = value;
        this.nameResId = nameResId;
    }

    @Override
    public int getNameResId() {
        return this.nameResId;
    }

    @Override
    public String getQueryKey() {
        return "order";
    }

    @Override
    public String getQueryValue() {
        return value;
    }
}
