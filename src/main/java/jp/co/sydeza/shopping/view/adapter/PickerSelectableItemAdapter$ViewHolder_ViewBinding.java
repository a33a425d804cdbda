/*
 * Binds and releases the name label and radio button of a picker row. The constructor finds each
 * view by id in the row and stores it on the holder, failing if a view is missing or has the wrong
 * type. unbind() nulls both fields and throws if it is called a second time.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class PickerSelectableItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PickerSelectableItemAdapter.ViewHolder target;

  public PickerSelectableItemAdapter$ViewHolder_ViewBinding(PickerSelectableItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.picker_item_name, "field 'nameView'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.picker_item_radio, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PickerSelectableItemAdapter.ViewHolder target = this.target;
    // Once target is null, the bindings are gone, so a repeated unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.radioButton = null;
  }
}
