/*
 * Stores a row view's name text view in a DialogRowViewHolder when constructed and clears it in
 * unbind, which may be called only once.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class SearchOptionAdapter$DialogRowViewHolder_ViewBinding implements Unbinder {
  public SearchOptionAdapter.DialogRowViewHolder target;

  public SearchOptionAdapter$DialogRowViewHolder_ViewBinding(SearchOptionAdapter.DialogRowViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.text, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchOptionAdapter.DialogRowViewHolder target = this.target;
    // A second unbind finds target already null and fails here, because target is cleared before
    // the holder's field is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
