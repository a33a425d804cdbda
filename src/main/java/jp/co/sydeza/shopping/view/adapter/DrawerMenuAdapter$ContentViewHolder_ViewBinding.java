/*
 * Binds and releases the title and badge TextViews of a drawer content row. The constructor finds
 * each required view by id in the row and stores it on the holder, failing if a view is missing or
 * has the wrong type. unbind() nulls those fields and may succeed only once per binding.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class DrawerMenuAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  public DrawerMenuAdapter.ContentViewHolder target;

  public DrawerMenuAdapter$ContentViewHolder_ViewBinding(DrawerMenuAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'titleView'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.badge_view, "field 'badgeView'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerMenuAdapter.ContentViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.badgeView = null;
  }
}
