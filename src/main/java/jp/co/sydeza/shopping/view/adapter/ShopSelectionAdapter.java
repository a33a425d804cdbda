/*
 * Shows shops with a checkbox each so the user can pick several, indented by rank. The shop list
 * and the selected set live in one ShopSelectionList. setShops fills it, toggleShop flips one
 * position, and getSelectedShops reads the result back. Rows are split into two view types by
 * first rank and reused through holders kept in view tags. Both row types are drawn by bindView,
 * which reads each checkbox state from the selection list every time a row is bound.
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

import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.ShopSelectionList;
import jp.co.sydeza.shopping.util.tools.ViewUtils;

public class ShopSelectionAdapter extends BaseAdapter {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Single source of both the row data and the checked state. getCount, getItem and bindView all
     * read from it.
     */
    public final ShopSelectionList shopSelectionList;

    @UiThread
    public ShopSelectionAdapter(@NonNull Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.shopSelectionList = new ShopSelectionList();
    }

    @UiThread
    public void setShops(List<Shop> shops, List<Shop> selectedShops) {
        shopSelectionList.setShops(shops, selectedShops);
        notifyDataSetChanged();
    }

    public void toggleShop(int position) {
        // Changes only the selection state in the list. Rows show it once bindView runs for them
        // again.
        shopSelectionList.toggleShop(position);
    }

    public List<Shop> getSelectedShops() {
        return shopSelectionList.getSelectedShops();
    }

    @Override
    public int getCount() {
        return shopSelectionList.getShops().size();
    }

    @Override
    public Shop getItem(int position) {
        return shopSelectionList.getShops().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values returned by getItemViewType, which are 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        final Shop shop = getItem(position);
        return shop.isFirstRank() ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);
        if (viewType == 0) {
            return getFirstRankView(position, convertView, parent);
        } else {
            return getNotFirstRankView(position, convertView, parent);
        }
    }

    public final View getFirstRankView(int position, View givenView, ViewGroup parent) {
        final View rootView;
        final FirstRankViewHolder holder;

        if (givenView == null) {
            rootView = inflater.inflate(R.layout.list_item_selection_first, parent, false);
            holder = new FirstRankViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            rootView = givenView;
            // ListView passes back only a convertView built for this view type, so the tag holds a
            // FirstRankViewHolder.
            holder = (FirstRankViewHolder) givenView.getTag();
        }

        bindView(holder.shopNameView, holder.checkBox, getItem(position));
        return rootView;
    }

    public final View getNotFirstRankView(int position, View givenView, ViewGroup parent) {
        final View rootView;
        final NotFirstRankViewHolder holder;

        if (givenView == null) {
            rootView = inflater.inflate(R.layout.list_item_selection, parent, false);
            // Deeper ranks use list_item_selection, a separate layout with its own recycling pool.
            holder = new ShopSelectionAdapter.NotFirstRankViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            rootView = givenView;
            holder = (ShopSelectionAdapter.NotFirstRankViewHolder) givenView.getTag();
        }

        bindView(holder.shopNameView, holder.checkBox, getItem(position));
        return rootView;
    }

    public final void bindView(TextView shopNameTextView, CheckBox checkBox, Shop shop) {
        ViewUtils.setTextIfNeed(shopNameTextView, shop.name);

        final Resources resource = context.getResources();
        final int unit = resource.getDimensionPixelSize(R.dimen.indent_margin_start);
        // Every rank gets one base unit plus two units per rank below the first, applied to the
        // checkbox. With an 8px unit, rank 1 gives 8px, rank 2 gives 24px and rank 3 gives 40px.
        final int indent = unit + (unit * 2) * (shop.getRank() - 1);

        // This cast requires the checkbox's parent to supply margin layout params.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) checkBox.getLayoutParams();
        params.setMarginStart(indent);
        // Removing any change listener before setChecked keeps the state restored during binding
        // from firing a callback on a recycled view.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setLayoutParams(params);

        // The checked state comes from the selection list by shopId on every bind, so a recycled
        // checkbox never keeps a previous row's state.
        checkBox.setChecked(shopSelectionList.contains(shop.shopId));
    }

    /**
     * Unlike the holders in ShopListAdapter, this one leaves the checkbox visible, because this
     * list is for picking shops.
     */
    public static final class NotFirstRankViewHolder {
        @BindView(R.id.item_name) public TextView shopNameView;
        @BindView(R.id.select_checkbox) public CheckBox checkBox;
        public NotFirstRankViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static final class FirstRankViewHolder {
        @BindView(R.id.item_name) public TextView shopNameView;
        @BindView(R.id.select_checkbox) public CheckBox checkBox;
        public FirstRankViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
