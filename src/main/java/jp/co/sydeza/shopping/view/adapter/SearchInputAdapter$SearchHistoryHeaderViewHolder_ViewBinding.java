/*
 * Binds the nameView field of a search history header holder to its title text view, and nulls it
 * again on unbind. A second unbind throws because the stored target is already null.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class SearchInputAdapter$SearchHistoryHeaderViewHolder_ViewBinding implements Unbinder {
  public SearchInputAdapter.SearchHistoryHeaderViewHolder target;

  public SearchInputAdapter$SearchHistoryHeaderViewHolder_ViewBinding(
      SearchInputAdapter.SearchHistoryHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the header view has no header_title child, or if that child is not a TextView.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchInputAdapter.SearchHistoryHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
