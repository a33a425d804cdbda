/*
 * Shows search results in three sections, related persons, related series and matching products,
 * each backed by a LoadingData set. For every flat position, getItemViewType decides whether it is
 * a header, a related-name row, a product row, an empty-section message or a loading indicator.
 * getRowView then passes the position to the matching view builder. getDataSet maps a section
 * index to its data set and is shared by counting, typing and getRowItem.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.LoadingData;
import jp.co.sydeza.shopping.model.search.RelateSearchItem;
import jp.co.sydeza.shopping.model.search.SearchResultItem;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.SearchResultViewHolder;
import jp.co.sydeza.shopping.view.adapter.base.SectionHeaderAdapter;

public class SearchResultAdapter extends SectionHeaderAdapter {
    public final Context context;
    public final LayoutInflater layoutInflater;

    /**
     * Each data set starts empty rather than null, and the getters return these same instances.
     */
    public LoadingData<SearchResultItem> searchResults = new LoadingData<>();
    public LoadingData<RelateSearchItem> relatePersons = new LoadingData<>();
    public LoadingData<RelateSearchItem> relateSeries = new LoadingData<>();

    public SearchResultAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public LoadingData<SearchResultItem> getSearchResults() {
        return searchResults;
    }

    public LoadingData<RelateSearchItem> getRelatePersons() {
        return relatePersons;
    }

    public LoadingData<RelateSearchItem> getRelateSeries() {
        return relateSeries;
    }

    /**
     * Sections are ordered 0 persons, 1 series, 2 products; any other index gets a new empty set,
     * so callers never receive null.
     */
    public final LoadingData<?> getDataSet(int section) {
        switch (section) {
            case 0:
                return relatePersons;
            case 1:
                return relateSeries;
            case 2:
                return searchResults;
            default:
                return new LoadingData<>();
        }
    }

    /*
     * view type condition
     */

    @Override
    public int getViewTypeCount() {
        // The types are 0 header, 1 related-name row, 2 product row, 3 empty message and 4 loading
        // indicator, matching the values getItemViewType returns.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return 0;
        }

        int section = getSection(position);
        LoadingData<?> dataSet = getDataSet(section);
        // The loading check comes first. A set still loading with no items has an item size of 0,
        // so its row 0 becomes the indicator, not the empty message. With 10 products loading, row
        // 10 is the indicator and rows 0 to 9 are product rows.
        if (dataSet.isLoading() && getRow(position) == dataSet.getItemSize()) {
            return 4;
        }
        // Any remaining row of an empty set shows that section's empty message.
        if (dataSet.isEmpty()) {
            return 3;
        }
        return section == 2 ? 2 : 1;
    }

    @Override
    public int getSectionCount() {
        return 3;
    }

    @Override
    public int getCountForSection(int section) {
        return getDataSet(section).getCount();
    }

    @Override
    public View getHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_search_result_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        ViewUtils.setTextIfNeed(holder.titleView, getHeaderItem(section));
        return convertView;
    }

    @Override
    public View getRowView(int flatPosition, int section, int row, View convertView, ViewGroup parent) {
        // Dispatches on the type getItemViewType reports for this position; a header type or an
        // unknown value falls through to a blank placeholder View.
        switch (getItemViewType(flatPosition)) {
            case 1:
                return getRelateItemView(section, row, convertView, parent);
            case 2:
                return getSearchResultView(row, convertView, parent);
            case 3:
                return getEmptyItemView(section, convertView, parent);
            case 4:
                return getIndicatorView(convertView, parent);
            default:
                return new View(context);
        }
    }

    public final View getSearchResultView(int row, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;
        // Checks the tag's class rather than just null, so a recycled view of another kind is
        // replaced by a newly inflated product row.
        if (convertView != null && convertView.getTag() instanceof SearchResultViewHolder) {
            holder = (SearchResultViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.list_item_search_result, parent, false);
            holder = new SearchResultViewHolder(convertView);
            convertView.setTag(holder);
        }
        SearchResultItem item = searchResults.getItem(row);
        if (item != null) {
            holder.bindItem(context, item);
        }
        return convertView;
    }

    public final View getRelateItemView(int section, int row, View convertView, ViewGroup parent) {
        RelatedItemViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_simple, parent, false);
            holder = new RelatedItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RelatedItemViewHolder) convertView.getTag();
        }
        // Section 0 reads related persons, and any other section reads related series.
        LoadingData<RelateSearchItem> source = section == 0 ? relatePersons : relateSeries;
        RelateSearchItem item = source.getItem(row);
        if (item != null) {
            ViewUtils.setTextIfNeed(holder.textView, item.name);
        }
        return convertView;
    }

    public final View getEmptyItemView(int section, View convertView, ViewGroup parent) {
        EmptyItemViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_simple, parent, false);
            holder = new EmptyItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EmptyItemViewHolder) convertView.getTag();
        }
        ViewUtils.setTextIfNeed(holder.textView, emptyMessage(section));
        return convertView;
    }

    public final View getIndicatorView(View convertView, ViewGroup parent) {
        // The indicator shows no data, so a recycled view is returned unchanged.
        return convertView != null ? convertView :
                layoutInflater.inflate(R.layout.layout_progress, parent, false);
    }

    /**
     * Returns the message for a section whose data set is empty, or null for an unknown section.
     */
    public final String emptyMessage(int section) {
        switch (section) {
            case 0:
                return context.getString(R.string.search_result_empty_related_persons);
            case 1:
                return context.getString(R.string.search_result_empty_related_series);
            case 2:
                return context.getString(R.string.search_result_empty_products);
            default:
                return null;
        }
    }

    @Override
    public String getHeaderItem(int section) {
        switch (section) {
            case 0:
                return context.getString(R.string.search_result_header_related_persons);
            case 1:
                return context.getString(R.string.search_result_header_related_series);
            case 2:
                return context.getString(R.string.search_result_header_products);
            default:
                return null;
        }
    }

    @Override
    public Object getRowItem(int section, int row) {
        LoadingData<?> source = getDataSet(section);
        // Since && binds tighter than ||, this reads as "empty, or loading with row equal to item
        // size". Neither the empty-message row nor the indicator row has an item, so both return
        // null.
        if (source.isEmpty() || source.isLoading() && source.getItemSize() == row) {
            return null;
        }
        return source.getItem(row);
    }


    public static final class HeaderViewHolder {
        @BindView(R.id.header_title) public TextView titleView;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static final class RelatedItemViewHolder {
        @BindView(R.id.text) public TextView textView;

        public RelatedItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static final class EmptyItemViewHolder {
        @BindView(R.id.text) public TextView textView;

        public EmptyItemViewHolder(View view) {
            ButterKnife.bind(this, view);

            // Clears compound drawables from the shared simple-row layout and lets the message
            // wrap to at most five lines.
            TextViewCompat.setCompoundDrawablesRelative(textView, null, null, null, null);
            textView.setMaxLines(5);
        }
    }
}
