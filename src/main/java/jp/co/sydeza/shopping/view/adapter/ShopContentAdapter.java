/*
 * Binds a vertical list of shop page sections, each drawn by a layout chosen from the section's
 * type, and remembers which inner page each section was last showing. The caller supplies sections
 * through setShopContents. RecyclerView then asks getItemViewType for each position's type code.
 * onCreateViewHolder passes that code to detectLayout to inflate a matching bindable view, and
 * onBindViewHolder hands it the section and its saved page. The saved pages are keyed by adapter
 * position, so every call that replaces or empties the list also clears them.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentType;
import jp.co.sydeza.shopping.view.shopcontent.BannerContentLayout;
import jp.co.sydeza.shopping.view.shopcontent.BaseShopContentBindable;
import jp.co.sydeza.shopping.view.shopcontent.FeatureContentLayout;
import jp.co.sydeza.shopping.view.shopcontent.NewsContentLayout;
import jp.co.sydeza.shopping.view.shopcontent.NotificationBannerLayout;
import jp.co.sydeza.shopping.view.shopcontent.PickupContentLayout;
import jp.co.sydeza.shopping.view.shopcontent.ProductGalleryLayout;
import jp.co.sydeza.shopping.view.shopcontent.RelationLinkContentLayout;
import jp.co.sydeza.shopping.view.shopcontent.ReviewContentLayout;
import jp.co.sydeza.shopping.view.shopcontent.ShopContentBindable;
import jp.co.sydeza.shopping.view.shopcontent.SubShopContentLayout;

public class ShopContentAdapter extends RecyclerView.Adapter<ShopContentAdapter.ShopContentViewHolder> {
    public final Context context;
    public List<ShopContent> shopContents;
    /**
     * Maps an adapter position to the last visible page reported for that section. A position with
     * no entry is read as page 0 when binding. Entries only make sense for the current list order.
     */
    public SparseArrayCompat<Integer> shopContentPages;

    public ShopContentAdapter(Context context) {
        super();
        this.context = context;
        this.shopContents = new ArrayList<>();
        this.shopContentPages = new SparseArrayCompat<>();
    }

    /**
     * Empties the item list of the first RecentChecked section and forgets its saved page, then
     * stops. The section itself stays in the list, so positions and the item count are unchanged.
     */
    public void deleteRecentCheckedItem() {
        for (int i = 0, size = shopContents.size(); i < size; i++) {
            ShopContent item = shopContents.get(i);
            if (item.type == ShopContentType.RecentChecked) {
                item.items.clear();
                // The loop index is also the adapter position, because positions index
                // shopContents directly.
                shopContentPages.remove(i);
                return;
            }
        }
    }

    /**
     * Copies the sections into the adapter's own list rather than keeping the caller's. Old saved
     * pages are dropped because their position keys belonged to the previous list.
     */
    public void setShopContents(List<ShopContent<?>> shopContents) {
        this.shopContents.clear();
        this.shopContents.addAll(shopContents);
        shopContentPages.clear();
        notifyDataSetChanged();
    }

    public void clearShopContents() {
        shopContents.clear();
        shopContentPages.clear();
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0 to getItemCount() - 1 are ignored. For example, with 3 sections,
     * position 3 or -1 stores nothing.
     */
    public void putShopContentPage(int position, int lastVisiblePage) {
        if (position >= 0 && position < getItemCount()) {
            shopContentPages.put(position, lastVisiblePage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type's int code is what RecyclerView uses to pool holders, so only sections of the
        // same type reuse each other's views. detectLayout turns the code back into a
        // ShopContentType.
        return shopContents.get(position).type.getType();
    }

    @NonNull
    @Override
    public ShopContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseShopContentBindable<? extends ShopContent> view = detectLayout(context, parent, viewType);
        return new ShopContentViewHolder(view);
    }

    /**
     * Each cast requires the root view of the inflated layout to be that class, otherwise a
     * ClassCastException is thrown. The five ranking, gallery and recently-checked types share the
     * grid layout and ProductGalleryLayout. A type not listed here returns null.
     */
    public final BaseShopContentBindable<? extends ShopContent> detectLayout(Context context, ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ShopContentType type = ShopContentType.byType(viewType);

        switch (type) {
            case Pickup:
                return (PickupContentLayout) inflater.inflate(R.layout.layout_shop_content_pickup, parent, false);
            case Banner:
                return (BannerContentLayout) inflater.inflate(R.layout.layout_shop_content_banner, parent, false);
            case News:
                return (NewsContentLayout) inflater.inflate(R.layout.layout_shop_content_news, parent, false);
            case Feature:
                return (FeatureContentLayout) inflater.inflate(R.layout.layout_shop_content_feature, parent, false);
            case Review:
                return (ReviewContentLayout) inflater.inflate(R.layout.layout_shop_content_review, parent, false);
            case Ranking:
            case MovieRanking:
            case AudioRanking:
            case RecentChecked:
            case ProductGallery:
                return (ProductGalleryLayout) inflater.inflate(R.layout.layout_shop_content_grid, parent, false);
            case SubShops:
                return (SubShopContentLayout) inflater.inflate(R.layout.layout_shop_content_sub_shop, parent, false);
            case RelationLink:
                return (RelationLinkContentLayout) inflater.inflate(R.layout.layout_shop_content_rel_links, parent, false);
            case NotificationBanner:
                return (NotificationBannerLayout) inflater.inflate(R.layout.layout_shop_content_notification_banner, parent, false);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShopContentViewHolder holder, int position) {
        final ShopContentBindable view = holder.getView();
        view.bindContent(shopContents.get(position));
        // Restores the page saved for this position, or 0 if putShopContentPage never stored one.
        view.bindItemPage(shopContentPages.get(position, 0));
    }

    @Override
    public int getItemCount() {
        return shopContents.size();
    }

    public static final class ShopContentViewHolder extends RecyclerView.ViewHolder {

        public BaseShopContentBindable<? extends ShopContent> view;

        public ShopContentViewHolder(@NonNull BaseShopContentBindable<? extends ShopContent> view) {
            super(view);
            this.view = view;
        }

        public BaseShopContentBindable<? extends ShopContent> getView() {
            return view;
        }
    }
}
