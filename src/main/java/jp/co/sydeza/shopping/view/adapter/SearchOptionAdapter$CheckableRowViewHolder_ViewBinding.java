/*
 * Finds the checkbox and the name text view inside a selection row view and stores them in a
 * CheckableRowViewHolder's fields. unbind clears those fields. The constructor does the lookup,
 * and unbind may run only once.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class SearchOptionAdapter$CheckableRowViewHolder_ViewBinding implements Unbinder {
  public SearchOptionAdapter.CheckableRowViewHolder target;

  public SearchOptionAdapter$CheckableRowViewHolder_ViewBinding(SearchOptionAdapter.CheckableRowViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row view has no view with this id or if that view is not a CheckBox; the
    // quoted field name appears in the error message.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.select_checkbox, "field 'checkBox'", CheckBox.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchOptionAdapter.CheckableRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.nameView = null;
  }
}
