/*
 * Connects a SubShopContentLayout to the views under a source view and sends row taps on its list
 * to onItemClick. unbind resets the three fields and removes that one listener. Each lookup throws
 * an exception naming the field when the view is missing or has the wrong type.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.view.widget.LinkStyleTextView;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightListView;

public class SubShopContentLayout_ViewBinding implements Unbinder {
  public SubShopContentLayout target;

  public View view2131296389;

  public SubShopContentLayout_ViewBinding(final SubShopContentLayout target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.content_header, "field 'headerView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_list, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.content_list, "field 'listView'", WrapContentHeightListView.class);
    view2131296389 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // moreLinkView is only looked up; it gets no click listener, so unbind has no listener of its
    // to clear.
    target.moreLinkView = Utils.findRequiredViewAsType(source, R.id.more_link, "field 'moreLinkView'", LinkStyleTextView.class);
  }

  @Override
  public void unbind() {
    SubShopContentLayout target = this.target;
    // Calling unbind twice throws. target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.listView = null;
    target.moreLinkView = null;

    ((AdapterView<?>) view2131296389).setOnItemClickListener(null);
    view2131296389 = null;
  }
}
