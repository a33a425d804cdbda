/*
 * Fills list rows for product reviews, using the base list adapter with the list_item_review
 * layout. onCreateViewHolder wraps a new row in a ViewHolder whose constructor binds its six views
 * through ButterKnife. onBindViewHolder then copies one Review's title, body, item name, artist
 * and rating into those views and loads its image into the thumbnail with Glide.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Review;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.base.SimpleModelListAdapter;

public class ReviewAdapter extends SimpleModelListAdapter<Review, ReviewAdapter.ViewHolder> {

    public ReviewAdapter(Context context) {
        super(context, R.layout.list_item_review);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position, final Review review) {

        ViewUtils.setTextIfNeed(viewHolder.titleView, review.reviewTitle);
        ViewUtils.setTextIfNeed(viewHolder.bodyView, review.review);
        ViewUtils.setTextIfNeed(viewHolder.reviewItemView, review.title);
        ViewUtils.setTextIfNeed(viewHolder.reviewArtistView, review.artist);
        viewHolder.ratingBar.setRating(review.rate);

        // Cancels any image request still attached to this thumbnail, so a slow load started for
        // an earlier review cannot finish into this row.
        Glide.clear(viewHolder.thumbnail);
        // Shows the loading drawable until the image arrives, and the no_image drawable if it
        // fails. dontAnimate turns off Glide's transition, so the image appears without a fade.
        Glide.with(context)
                .load(review.image)
                .fitCenter()
                .placeholder(R.drawable.loading)
                .error(R.drawable.no_image)
                .dontAnimate()
                .into(viewHolder.thumbnail);
    }

    /**
     * Every listed id must be present in the row view passed in, or ButterKnife.bind throws while
     * the holder is being built.
     */
    public static final class ViewHolder extends SimpleModelListAdapter.ViewHolder {

        @BindView(R.id.review_item)
        public TextView reviewItemView;
        @BindView(R.id.review_artist)
        public TextView reviewArtistView;
        @BindView(R.id.review_thumbnail)
        public ImageView thumbnail;
        @BindView(R.id.review_rating_bar)
        public RatingBar ratingBar;
        @BindView(R.id.review_title)
        public TextView titleView;
        @BindView(R.id.review_body)
        public TextView bodyView;

        public ViewHolder(final View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

}
