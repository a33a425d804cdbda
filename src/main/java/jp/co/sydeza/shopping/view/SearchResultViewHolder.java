/*
 * Looks up the row's four child views once, by id, when the holder is made, so each bind only sets
 * contents. Every bind starts a new image load and changes a text only when it differs from what
 * the view already shows.
 */
package jp.co.sydeza.shopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.search.SearchResultItem;
import jp.co.sydeza.shopping.util.tools.ViewUtils;

/**
 * The views of one search result row: image, title, artist with media and release, and price.
 */
public class SearchResultViewHolder {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView detailView;
    public final TextView priceView;

    public SearchResultViewHolder(View view) {
        imageView = view.findViewById(R.id.product_image);
        titleView = view.findViewById(R.id.product_title);
        detailView = view.findViewById(R.id.product_detail);
        priceView = view.findViewById(R.id.product_price);
    }

    /**
     * Glide.clear cancels any load still running for this image view from the item bound before.
     * Without it, a reused row could show the previous item's picture when that load finishes.
     */
    public void bindItem(Context context, SearchResultItem item) {
        Glide.clear(imageView);
        Glide.with(context).load(item.image)
                .fitCenter()
                .placeholder(R.drawable.loading)
                .error(R.drawable.no_image)
                .dontAnimate().into(imageView);
        ViewUtils.setTextIfNeed(titleView, item.title);
        final String detail = item.media + " / " + item.release;
        // For example, with media "CD" and release "R", artist "B" gives "B / CD / R", while an
        // empty or null artist gives "CD / R".
        ViewUtils.setTextIfNeed(detailView, TextUtils.isEmpty(item.artist) ? detail : item.artist + " / " + detail);
        ViewUtils.setTextIfNeed(priceView, item.price);
    }
}
