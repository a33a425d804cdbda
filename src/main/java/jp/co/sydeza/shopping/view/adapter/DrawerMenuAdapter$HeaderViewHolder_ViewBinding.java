/*
 * Binds and releases the title TextView of a drawer header row. The constructor finds it by id in
 * the row and stores it on the holder, failing if it is missing or has the wrong type. unbind()
 * nulls the field and may succeed only once.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class DrawerMenuAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public DrawerMenuAdapter.HeaderViewHolder target;

  public DrawerMenuAdapter$HeaderViewHolder_ViewBinding(DrawerMenuAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerMenuAdapter.HeaderViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
