/*
 * Connects a ShopListActivity to its layout. The constructor looks up the required list_view,
 * stores it in the activity's listView field and forwards item clicks to onClickShop. unbind
 * reverses this and may run only once.
 */
package jp.co.sydeza.shopping.screen.shoplist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class ShopListActivity_ViewBinding implements Unbinder {
  public ShopListActivity target;

  public View listViewBoundView;

  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onClickShop'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    // The view is kept separately so that unbind can remove the click listener after the
    // activity's listView field has been nulled.
    listViewBoundView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onClickShop(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    ShopListActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here with
    // IllegalStateException rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewBoundView).setOnItemClickListener(null);
    listViewBoundView = null;
  }
}
