/*
 * Binds the single nameView field of a media format header holder to a text view in that header's
 * layout, and clears it on unbind. unbind nulls the stored target first, so calling it a second
 * time throws IllegalStateException.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class SearchInputAdapter$MediaFormatHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  public SearchInputAdapter.MediaFormatHeaderViewHolder target;

  public SearchInputAdapter$MediaFormatHeaderViewHolder_ViewBinding(SearchInputAdapter.MediaFormatHeaderViewHolder target,
      View source) {
    this.target = target;

    // The source view must contain a TextView with R.id.text, or this lookup throws.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.text, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchInputAdapter.MediaFormatHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
