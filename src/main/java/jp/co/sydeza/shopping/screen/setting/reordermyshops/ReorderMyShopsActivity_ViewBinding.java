/*
 * Binds the activity's toolbar and RecyclerView to views found under the given root view, and
 * clears both fields again on unbind.
 */
package jp.co.sydeza.shopping.screen.setting.reordermyshops;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class ReorderMyShopsActivity_ViewBinding implements Unbinder {
  public ReorderMyShopsActivity target;

  public ReorderMyShopsActivity_ViewBinding(ReorderMyShopsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking either view fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reorder_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReorderMyShopsActivity target = this.target;
    // A second unbind fails here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
