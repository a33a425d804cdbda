/*
 * Finds the message text view of an empty-section row, stores it in an EmptyItemViewHolder and
 * clears it in unbind.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class SearchResultAdapter$EmptyItemViewHolder_ViewBinding implements Unbinder {
  public SearchResultAdapter.EmptyItemViewHolder target;

  public SearchResultAdapter$EmptyItemViewHolder_ViewBinding(SearchResultAdapter.EmptyItemViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.EmptyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a repeated unbind throws above instead of quietly
    // doing nothing.
    this.target = null;

    target.textView = null;
  }
}
