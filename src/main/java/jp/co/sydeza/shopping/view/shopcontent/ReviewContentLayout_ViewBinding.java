/*
 * Connects a ReviewContentLayout to the views under a source view. Row taps on the list go to
 * onItemClick, taps on the more link go to onClickMoreLink, and unbind undoes both. Each lookup
 * throws an exception naming the field when the view is missing or has the wrong type. The list
 * and link views are kept in fields so their listeners can be cleared later.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.view.widget.LinkStyleTextView;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightListView;

public class ReviewContentLayout_ViewBinding implements Unbinder {
  public ReviewContentLayout target;

  public View view2131296389;

  public View view2131296543;

  public ReviewContentLayout_ViewBinding(final ReviewContentLayout target, View source) {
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
    view = Utils.findRequiredView(source, R.id.more_link, "field 'moreLinkView' and method 'onClickMoreLink'");
    target.moreLinkView = Utils.castView(view, R.id.more_link, "field 'moreLinkView'", LinkStyleTextView.class);
    view2131296543 = view;
    // The debouncing listener drops a click that follows another too quickly, so the more URL is
    // not posted twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreLink();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewContentLayout target = this.target;
    // Calling unbind twice throws. target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.listView = null;
    target.moreLinkView = null;

    ((AdapterView<?>) view2131296389).setOnItemClickListener(null);
    view2131296389 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
  }
}
