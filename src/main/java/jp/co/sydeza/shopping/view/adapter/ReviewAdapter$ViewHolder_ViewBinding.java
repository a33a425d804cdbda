/*
 * Wires the six view fields of a ReviewAdapter.ViewHolder to child views of a review row, and
 * clears them again. The constructor looks up each id in the source view and throws if a view is
 * missing or has the wrong type. unbind nulls both the holder fields and its own target, so it can
 * succeed only once.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class ReviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards, which is also how a repeated unbind is
   * detected.
   */
  public ReviewAdapter.ViewHolder target;

  public ReviewAdapter$ViewHolder_ViewBinding(ReviewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.review_thumbnail, "field 'thumbnail'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.review_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.review_title, "field 'titleView'", TextView.class);
    target.bodyView = Utils.findRequiredViewAsType(source, R.id.review_body, "field 'bodyView'", TextView.class);
    target.reviewItemView = Utils.findRequiredViewAsType(source, R.id.review_item, "field 'reviewItemView'", TextView.class);
    target.reviewArtistView = Utils.findRequiredViewAsType(source, R.id.review_artist, "field 'reviewArtistView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.ratingBar = null;
    target.titleView = null;
    target.bodyView = null;
    target.reviewItemView = null;
    target.reviewArtistView = null;
  }
}
