/*
 * Connects a sub-shop row holder to its row views. The constructor finds the name text view in the
 * row and stores it on the holder, and unbind clears that reference again.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class SubShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubShopListAdapter.ViewHolder target;

  @UiThread
  public SubShopListAdapter$ViewHolder_ViewBinding(SubShopListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.sub_shop_name, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubShopListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
