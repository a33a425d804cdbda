/*
 * Finds the title text view in a section header view, stores it on a
 * SearchOptionAdapter.HeaderViewHolder and clears it again in unbind.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class SearchOptionAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public SearchOptionAdapter.HeaderViewHolder target;

  public SearchOptionAdapter$HeaderViewHolder_ViewBinding(SearchOptionAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Fails with an exception when the header layout lacks this id or the view is not a TextView,
    // so a mismatched layout shows up as soon as the view is bound.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchOptionAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
