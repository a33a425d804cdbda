/*
 * Binds the toolbar and list view into the activity and forwards item clicks on the list to the
 * activity's onItemClick. Unbind clears both fields and removes that click listener.
 */
package jp.co.sydeza.shopping.screen.setting.selectmyshops;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class SelectMyShopsActivity_ViewBinding implements Unbinder {
  public SelectMyShopsActivity target;

  /**
   * Holds the list view so unbind can detach the click listener from it after the activity's field
   * is cleared.
   */
  public View view7f0900f7;

  public SelectMyShopsActivity_ViewBinding(final SelectMyShopsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched untyped first so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    view7f0900f7 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMyShopsActivity target = this.target;
    // A second unbind fails here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;

    ((AdapterView<?>) view7f0900f7).setOnItemClickListener(null);
    view7f0900f7 = null;
  }
}
