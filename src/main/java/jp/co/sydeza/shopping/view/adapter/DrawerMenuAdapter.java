/*
 * RecyclerView adapter for the navigation drawer, showing header and content rows from a list of
 * DrawerMenuItem. Each item's getType() picks both the layout in onCreateViewHolder and the branch
 * in onBindViewHolder. Type 0 becomes a header; every other type gets a content row, but
 * onBindViewHolder fills content rows only for type 1. Content rows share one click listener, are
 * indented by rank when the item is a Shop, and may show a badge.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.DrawerMenuItem;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.util.tools.ViewUtils;

public class DrawerMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final View.OnClickListener onClickListener;
    public List<DrawerMenuItem> drawerMenuItems;

    public DrawerMenuAdapter(Context context, List<DrawerMenuItem> drawerMenuItems,
                             View.OnClickListener onClickListener) {
        this.context = context;
        this.drawerMenuItems = drawerMenuItems;
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the list without calling any notify method, so the RecyclerView shows the change
     * only after the caller notifies it.
     */
    public void setDrawerMenuItems(List<DrawerMenuItem> drawerMenuItems){
        this.drawerMenuItems = drawerMenuItems;
    }

    public DrawerMenuItem getItem(int position) {
        return drawerMenuItems.get(position);
    }

    @Override
    public int getItemCount() {
        return drawerMenuItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the item's getType(), so this switch and the one in onBindViewHolder
        // must agree on the numbers.
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(context).inflate(R.layout.list_item_navigation_header,
                        parent, false);
                return new HeaderViewHolder(headerView);
            // Any type other than 0 gets a content row, though only type 1 is bound below.
            default:
                View contentView = LayoutInflater.from(context).inflate(R.layout.list_item_navigation_content,
                        parent, false);
                return new ContentViewHolder(contentView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DrawerMenuItem item = getItem(position);
        switch (item.getType()) {
            case 0:
                HeaderViewHolder header = (HeaderViewHolder) holder;
                ViewUtils.setTextIfNeed(header.titleView, item.getTitle());
                // Header rows get no click listener; only content rows report taps.
                header.itemView.setOnClickListener(null);
                break;
            case 1:
                ContentViewHolder content = (ContentViewHolder) holder;
                ViewUtils.setTextIfNeed(content.titleView, item.getTitle());
                final int startMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.indent_margin_start);
                // The cast requires the title's parent in list_item_navigation_content to be a
                // LinearLayout.
                LinearLayout.LayoutParams layoutParams
                        = (LinearLayout.LayoutParams) content.titleView.getLayoutParams();
                // Each rank above 1 adds two more steps: with startMargin 16px, rank 1 gives 16,
                // rank 2 gives 16 + 32 = 48, and rank 3 gives 80. Items that are not a Shop keep
                // one step. The margin is set on every bind, so recycled rows never keep an old
                // indent.
                layoutParams.setMarginStart(item instanceof Shop
                        ? startMargin + startMargin * 2 * (((Shop) item).getRank() - 1)
                        : startMargin);
                content.titleView.setLayoutParams(layoutParams);
                // The badge text is always the fixed string "N"; hidden badges use GONE, so they
                // take no space.
                if (item.getIsBadgeVisible()) {
                    ViewUtils.setTextIfNeed(content.badgeView, "N");
                    content.badgeView.setVisibility(View.VISIBLE);
                } else {
                    content.badgeView.setVisibility(View.GONE);
                }
                // Every content row shares this one listener, which is handed the tapped row view
                // rather than a position.
                content.itemView.setOnClickListener(onClickListener);
                break;
        }
    }

    /**
     * Holds the header row's title view, which ButterKnife fills in the constructor.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navigation_title)
        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the content row's title and badge views, which ButterKnife fills in the constructor.
     */
    public static final class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navigation_title)
        public TextView titleView;
        @BindView(R.id.badge_view)
        public TextView badgeView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
