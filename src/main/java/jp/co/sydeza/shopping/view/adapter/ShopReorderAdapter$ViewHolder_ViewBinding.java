/*
 * Links a ShopReorderAdapter.ViewHolder to its row views. The constructor finds the shop name text
 * and the drag icon by id and assigns them. The lookup fails if either view is missing or has the
 * wrong type. unbind nulls both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class ShopReorderAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopReorderAdapter.ViewHolder target;

  @UiThread
  public ShopReorderAdapter$ViewHolder_ViewBinding(ShopReorderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the view cannot be found.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.reorder_shop_name, "field 'nameView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.reorder_icon, "field 'iconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReorderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a repeated unbind reaches the null check above and throws.
    this.target = null;

    target.nameView = null;
    target.iconView = null;
  }
}
