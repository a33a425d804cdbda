/*
 * Backs the search input list with two sections. Section 0 is only a header naming the currently
 * selected media format. Section 1 is a header followed by one row per saved search history.
 * setSearchHistories and setCurrentMediaFormat change that state and refresh the list, and the
 * section methods read it by section number. getRowView and getHeaderView inflate a new view or
 * reuse one, keeping a holder in the view's tag.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.search.SearchHistory;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.base.SectionHeaderAdapter;

public class SearchInputAdapter extends SectionHeaderAdapter {

    public final Context context;
    public final LayoutInflater layoutInflater;

    /**
     * Owned by the adapter; setSearchHistories copies into it rather than keeping the caller's
     * list.
     */
    public List<SearchHistory> searchHistories;
    /**
     * Starts as All, so the section 0 header has a format name before any selection is made.
     */
    public SearchMediaFormat currentMediaFormat;

    public SearchInputAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

        searchHistories = new ArrayList<>();
        currentMediaFormat = SearchMediaFormat.All;
    }

    /**
     * The argument must not be null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void setSearchHistories(List<SearchHistory> searchHistories) {
        this.searchHistories.clear();
        this.searchHistories.addAll(searchHistories);
        notifyDataSetChanged();
    }

    /**
     * The format must be non-null, because getHeaderItem reads its name resource for the section 0
     * header.
     */
    public void setCurrentMediaFormat(SearchMediaFormat format) {
        this.currentMediaFormat = format;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        // media format header and search histories
        return 2;
    }

    /**
     * Section 0 has no rows, so only its header is shown; any section number other than 1 also
     * counts as empty.
     */
    @Override
    public int getCountForSection(int section) {
        switch (section) {
            case 1:
                return searchHistories.size();
            case 0:
            default:
                return 0;
        }
    }

    @Override
    public View getRowView(final int position, final int section, final int row, final View convertView, final ViewGroup parent) {
        View view = convertView;
        SearchHistoryViewHolder viewHolder;

        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_item_search_history, parent, false);
            viewHolder = new SearchHistoryViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SearchHistoryViewHolder) view.getTag();
        }

        SearchHistory searchHistory = getRowItem(section, row);
        if (searchHistory != null) {
            ViewUtils.setTextIfNeed(viewHolder.keywordView, searchHistory.keyword);
            // Shows the history's stored format as its localized name, looked up through the
            // format's string resource id.
            ViewUtils.setTextIfNeed(viewHolder.mediaFormatView, context.getString(searchHistory.getMediaFormat().getNameResId()));
        }
        return view;
    }

    @Override
    public String getHeaderItem(int section) {
        switch (section) {
            case 1:
                return context.getString(R.string.search_input_histories_header);
            case 0:
                // Fills the search_input_media_format string with the localized name of the
                // selected format, so the header changes whenever setCurrentMediaFormat is called.
                return context.getString(R.string.search_input_media_format, context.getString(currentMediaFormat.getNameResId()));
            default:
                return null;
        }
    }

    /**
     * The two sections use different header layouts and holder types. The casts below assume that
     * a reused convertView came from the same section; a tag of the other holder type would throw
     * ClassCastException.
     */
    @Override
    public View getHeaderView(int section, View convertView, ViewGroup parent) {
        final String item = getHeaderItem(section);
        // Each header uses its own layout and holder type.
        switch (section) {
            case 0: {
                final MediaFormatHeaderViewHolder mediaFormatHeaderViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.list_item_simple, parent, false);
                    mediaFormatHeaderViewHolder = new MediaFormatHeaderViewHolder(convertView);
                    convertView.setTag(mediaFormatHeaderViewHolder);
                } else {
                    mediaFormatHeaderViewHolder = (MediaFormatHeaderViewHolder) convertView.getTag();
                }
                ViewUtils.setTextIfNeed(mediaFormatHeaderViewHolder.nameView, item);
                return convertView;
            }
            // Any section other than 0 gets the history header layout and its title text.
            case 1:
            default: {
                final SearchHistoryHeaderViewHolder searchHistoryHeaderViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.list_item_search_result_header, parent, false);
                    searchHistoryHeaderViewHolder = new SearchHistoryHeaderViewHolder(convertView);
                    convertView.setTag(searchHistoryHeaderViewHolder);
                } else {
                    searchHistoryHeaderViewHolder = (SearchHistoryHeaderViewHolder) convertView.getTag();
                }
                ViewUtils.setTextIfNeed(searchHistoryHeaderViewHolder.nameView, item);
                return convertView;
            }
        }
    }

    @Override
    public SearchHistory getRowItem(int section, int row) {
        switch (section) {
            case 1:
                // The row inside the history section. Out-of-range values throw.
                return searchHistories.get(row);
            case 0:
            default:
                return null;
        }
    }

    /**
     * Position 0 is reported as enabled whatever the base class returns; every other position
     * follows the base class.
     */
    @Override
    public boolean isEnabled(final int position) {
        return position == 0 || super.isEnabled(position);
    }

    /**
     * Stored as the tag of the section 0 header view so that a reused header can find its text
     * view without another lookup.
     */
    public static final class MediaFormatHeaderViewHolder {
        /**
         * This id must match the text view in list_item_simple.
         */
        @BindView(R.id.text)
        public TextView nameView;

        public MediaFormatHeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
    /**
     * Kept as the tag of the history section header and rebound on each reuse with the header
     * text.
     */
    public static final class SearchHistoryHeaderViewHolder {
        @BindView(R.id.header_title)
        public TextView nameView;

        public SearchHistoryHeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Kept in each history row's tag; its constructor fails if the row layout lacks either id.
     */
    public static final class SearchHistoryViewHolder {
        @BindView(R.id.search_history_keyword)
        public TextView keywordView;
        @BindView(R.id.search_history_media_format)
        public TextView mediaFormatView;

        public SearchHistoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
