/*
 * Shows a read-only list of shops for a ListView, indenting each name by its rank. getItemViewType
 * splits shops into first-rank rows (type 0) and deeper rows (type 1). getView dispatches each row
 * to the builder for its type, which inflates a layout or reuses convertView through the holder
 * stored in its tag. Both holder types hide the checkbox that the shared layouts contain.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.util.tools.ViewUtils;

public class ShopListAdapter extends BaseAdapter {

    public final Context context;
    public final LayoutInflater inflater;
    public List<Shop> shops;

    @UiThread
    public ShopListAdapter(@NonNull Context context) {
        this.context = context;
        this.shops = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @UiThread
    public void setShops(List<Shop> shops) {
        // Keeps the caller's list object itself, not a copy, so the caller must not change it
        // without calling this again.
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Shop getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across calls to setShops.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of distinct values from getItemViewType, which are 0 and
        // 1. ListView sizes its recycling pools from this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        final Shop shop = getItem(position);
        return shop.isFirstRank() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);
        if (viewType == 0) {
            return getFirstRankView(position, convertView, parent);
        } else {
            return getNotFirstRankView(position, convertView, parent);
        }
    }

    /**
     * ListView only passes a convertView that was built for the same view type, so the tag cast to
     * FirstRankViewHolder matches the view it came from.
     */
    public final View getFirstRankView(int position, View givenView, ViewGroup parent) {
        final View rootView;
        final FirstRankViewHolder holder;
        if (givenView == null) {
            rootView = inflater.inflate(R.layout.list_item_selection_first, parent, false);
            holder = new FirstRankViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            rootView = givenView;
            holder = (FirstRankViewHolder) givenView.getTag();
        }
        // First-rank rows get no indent, unlike the rows built below.
        ViewUtils.setTextIfNeed(holder.shopNameView, getItem(position).getTitle());
        return rootView;
    }

    public final View getNotFirstRankView(int position, View givenView, ViewGroup parent) {
        final View rootView;
        final NotFirstRankViewHolder holder;
        if (givenView == null) {
            // Deeper ranks use a separate layout, list_item_selection, with its own recycling
            // pool.
            rootView = inflater.inflate(R.layout.list_item_selection, parent, false);
            holder = new NotFirstRankViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            rootView = givenView;
            holder = (NotFirstRankViewHolder) givenView.getTag();
        }
        final Shop shop = getItem(position);
        ViewUtils.setTextIfNeed(holder.shopNameView, shop.getTitle());

        final Resources resource = context.getResources();
        final int unit = resource.getDimensionPixelSize(R.dimen.indent_margin_start);
        // The indent is two units per rank below the first. With a unit of 8px, rank 2 gives 16px
        // and rank 3 gives 32px. Rank 1 gives 0.
        final int indent = unit * ((shop.getRank() - 1) * 2);
        // This cast requires the name view's parent to supply margin layout params.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.shopNameView.getLayoutParams();
        params.setMarginStart(indent);
        // Setting the params again applies the new start margin to the view.
        holder.shopNameView.setLayoutParams(params);

        return rootView;
    }

    public static final class FirstRankViewHolder {
        @BindView(R.id.item_name)
        public TextView shopNameView;
        @BindView(R.id.select_checkbox)
        public CheckBox checkBox;
        public FirstRankViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The shared row layout contains a checkbox, but this list only displays shops, so it
            // is hidden.
            checkBox.setVisibility(View.GONE);
        }
    }

    public static final class NotFirstRankViewHolder {
        @BindView(R.id.item_name)
        public TextView shopNameView;
        @BindView(R.id.select_checkbox)
        public CheckBox checkBox;
        public NotFirstRankViewHolder(View view) {
            ButterKnife.bind(this, view);
            checkBox.setVisibility(View.GONE);
        }
    }

}
