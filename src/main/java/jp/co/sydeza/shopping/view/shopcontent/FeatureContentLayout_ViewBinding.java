/*
 * Connects a FeatureContentLayout to its views. It fills the header, list and link fields by id,
 * then installs an item-click listener on the list and a debounced click listener on the link.
 * Both listeners forward to the layout's onItemClick and onClickMoreLink. The two clicked views
 * are kept so unbind can remove those listeners after nulling the fields, and unbind works only
 * once.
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

public class FeatureContentLayout_ViewBinding implements Unbinder {
  public FeatureContentLayout target;

  public View listItemClickView;

  public View moreLinkClickView;

  public FeatureContentLayout_ViewBinding(final FeatureContentLayout target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.content_header, "field 'headerView'", TextView.class);
    View view;
    // One lookup serves both the field and the listener. castView throws if the view is not a
    // WrapContentHeightListView.
    view = Utils.findRequiredView(source, R.id.content_list, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.content_list, "field 'listView'", WrapContentHeightListView.class);
    listItemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_link, "field 'moreLinkView' and method 'onClickMoreLink'");
    target.moreLinkView = Utils.castView(view, R.id.more_link, "field 'moreLinkView'", LinkStyleTextView.class);
    moreLinkClickView = view;
    // DebouncingOnClickListener ignores clicks that come right after a handled one, so rapid taps
    // on the link post once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreLink();
      }
    });
  }

  @Override
  public void unbind() {
    FeatureContentLayout target = this.target;
    // The first unbind nulls target, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.listView = null;
    target.moreLinkView = null;

    ((AdapterView<?>) listItemClickView).setOnItemClickListener(null);
    listItemClickView = null;
    moreLinkClickView.setOnClickListener(null);
    moreLinkClickView = null;
  }
}
