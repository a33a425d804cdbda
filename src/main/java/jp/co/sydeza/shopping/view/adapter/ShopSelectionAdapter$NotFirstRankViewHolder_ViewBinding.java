/*
 * Links a ShopSelectionAdapter.NotFirstRankViewHolder to its row views. The constructor finds the
 * name text and the checkbox by id and assigns them, failing if either is absent or of the wrong
 * type. unbind releases both fields and the target, and calling it twice throws
 * IllegalStateException.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class ShopSelectionAdapter$NotFirstRankViewHolder_ViewBinding implements Unbinder {
  public ShopSelectionAdapter.NotFirstRankViewHolder target;

  @UiThread
  public ShopSelectionAdapter$NotFirstRankViewHolder_ViewBinding(ShopSelectionAdapter.NotFirstRankViewHolder target,
      View source) {
    this.target = target;

    // The string only labels the holder field in the failure message. The lookup is done by the
    // id.
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'shopNameView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.select_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSelectionAdapter.NotFirstRankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind fail at the null check.
    this.target = null;

    target.shopNameView = null;
    target.checkBox = null;
  }
}
