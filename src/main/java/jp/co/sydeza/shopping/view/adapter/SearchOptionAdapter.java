/*
 * Shows the search options as a four-section list. Media format, sale price and release each have
 * one row showing the current choice, and the last section lists every option flag with a
 * checkbox. The constructor copies a SearchCondition into mutable fields. The setters and
 * toggleOptionFlag change that state and call notifyDataSetChanged so the list redraws. The
 * getHeaderView and getRowView overrides take their text from getHeaderItem and getRowItem, and
 * the section index chooses both the layout and the text.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.BuildConfig;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.model.search.SearchOptionFlag;
import jp.co.sydeza.shopping.model.search.SearchRelease;
import jp.co.sydeza.shopping.model.search.SearchSalePrice;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.base.SectionHeaderAdapter;

public class SearchOptionAdapter extends SectionHeaderAdapter {
    public final Context context;
    public final LayoutInflater layoutInflater;

    public SearchMediaFormat mediaFormat;
    public SearchSalePrice salePrice;
    public SearchRelease release;
    /**
     * Holds the selected flags, which toggleOptionFlag keeps free of duplicates; allOptionFlags is
     * the full list that section 3 shows, one row per flag.
     */
    public List<SearchOptionFlag> optionFlags;
    public List<SearchOptionFlag> allOptionFlags;

    public SearchOptionAdapter(Context context, SearchCondition condition) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

        // sync condition state
        mediaFormat = condition.getMediaFormat();
        salePrice = condition.getSalePrice();
        release = condition.getRelease();
        // Copied into a new list so that adding or removing flags here leaves the list held by the
        // condition unchanged.
        optionFlags = new ArrayList<>(condition.getOptionFlags());
        allOptionFlags = SearchOptionFlag.values();

        notifyDataSetChanged();
    }

    public void setMediaFormat(SearchMediaFormat format) {
        mediaFormat = format;
        notifyDataSetChanged();
    }

    public void setSalePrice(SearchSalePrice price) {
        salePrice = price;
        notifyDataSetChanged();
    }

    public void setRelease(SearchRelease release) {
        this.release = release;
        notifyDataSetChanged();
    }

    /**
     * Maps a section 3 row to its flag. A row past the end, for example row 5 when there are five
     * flags, gives null instead of an exception.
     */
    public SearchOptionFlag getOptionFlag(int position) {
        if (allOptionFlags.size() > position)
            return allOptionFlags.get(position);
        else
            return null;
    }

    public boolean toggleOptionFlag(SearchOptionFlag flag) {
        // The new state is the opposite of current membership: an absent flag is added and true is
        // returned, and a present flag is removed and false is returned.
        boolean toggledState = !optionFlags.contains(flag);
        if (toggledState) {
            optionFlags.add(flag);
        } else {
            optionFlags.remove(flag);
        }
        notifyDataSetChanged();
        return toggledState;
    }

    @Override
    public int getSectionCount() {
        // Sections are numbered in a fixed order: 0 media format, 1 sale price, 2 release, 3
        // option flags. getHeaderItem, getRowItem and getRowView all switch on these indices.
        return 4;
    }

    @Override
    public int getCountForSection(int section) {
        // Sections 0 to 2 each show only the current value in one row, and any index other than 3
        // also counts as one row.
        switch (section) {
            case 3:
                return allOptionFlags.size();

            default:
                return 1;
        }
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
        // Section 3 rows use the checkbox layout; every other section uses a plain text row built
        // by getDialogRowView.
        switch (section) {
            case 3:
                return getCheckableRowView(row, convertView, parent);
            default:
                return getDialogRowView(section, row, convertView, parent);
        }
    }

    public final View getCheckableRowView(int row, View convertView, ViewGroup parent) {
        CheckableRowViewHolder holder;
        // A new view is inflated with its holder stored as the tag; a recycled view reuses that
        // tag, so the cast expects a view that came from this same layout.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_selection, parent, false);
            holder = new CheckableRowViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CheckableRowViewHolder) convertView.getTag();
        }

        SearchOptionFlag optionFlag = getOptionFlag(row);
        if (optionFlag != null) {
            // The check state mirrors membership in optionFlags, so toggleOptionFlag followed by
            // its redraw updates the box.
            holder.checkBox.setChecked(optionFlags.contains(optionFlag));
        }
        ViewUtils.setTextIfNeed(holder.nameView, getRowItem(3, row));

        return convertView;
    }

    public final View getDialogRowView(int section, int row, View convertView, ViewGroup parent) {
        DialogRowViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_simple, parent, false);
            holder = new DialogRowViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DialogRowViewHolder) convertView.getTag();
        }
        ViewUtils.setTextIfNeed(holder.nameView, getRowItem(section, row));
        return convertView;
    }

    @Override
    public String getHeaderItem(int section) {
        switch (section) {
            case 0:
                return context.getString(R.string.search_option_header_search_media_format);
            case 1:
                return context.getString(R.string.search_option_header_search_sale_price);
            case 2:
                return context.getString(R.string.search_option_header_search_release);
            case 3:
                return context.getString(R.string.search_option_header_other_option);
            default:
                return null;
        }
    }

    @Override
    public String getRowItem(int section, int row) {
        switch (section) {
            case 0:
                return context.getString(mediaFormat.getNameResId());
            case 1:
                // Places the display names of the lower and upper price values into one range
                // label from a string resource.
                return context.getString(R.string.search_option_label_search_sale_price,
                        context.getString(salePrice.lowerValue.getNameResId()),
                        context.getString(salePrice.upperValue.getNameResId()));
            case 2:
                // For a release that carries a number, the English build shows its stored month
                // name as is, and other builds insert termReleaseMonth into the release's name
                // resource. A release without a number uses that resource as plain text.
                if (release.hasNumber()) {
                    if (BuildConfig.ENGLISH) {
                        return release.termReleaseMonthName;
                    } else {
                        return context.getString(release.getNameResId(), release.termReleaseMonth);
                    }
                } else {
                    return context.getString(release.getNameResId());
                }
            case 3:
                SearchOptionFlag optionFlag = getOptionFlag(row);
                // An out-of-range row yields an empty string rather than null, so that row's text
                // is blank.
                return optionFlag == null ? "" : context.getString(optionFlag.getNameResId());
            default:
                return null;
        }
    }


    public static final class HeaderViewHolder {
        @BindView(R.id.header_title) public TextView titleView;

        public HeaderViewHolder(View view) {
            // ButterKnife.bind fills the annotated field through the matching ViewBinding class
            // and throws if the id is missing.
            ButterKnife.bind(this, view);
        }
    }

    public static final class DialogRowViewHolder {
        @BindView(R.id.text) public TextView nameView;

        public DialogRowViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static final class CheckableRowViewHolder {
        @BindView(R.id.select_checkbox) public CheckBox checkBox;
        @BindView(R.id.item_name) public TextView nameView;

        public CheckableRowViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
