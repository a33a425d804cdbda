/*
 * Fills BannerContentLayout's header, pager and page-control fields by id, and unbind sets them
 * back to null; unbind may run only once.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.view.widget.NWPageControl;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightViewPager;

public class BannerContentLayout_ViewBinding implements Unbinder {
  public BannerContentLayout target;

  public BannerContentLayout_ViewBinding(BannerContentLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.content_header, "field 'headerView'", TextView.class);
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.content_view_pager, "field 'bannerPager'", WrapContentHeightViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", NWPageControl.class);
  }

  @Override
  public void unbind() {
    BannerContentLayout target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.bannerPager = null;
    target.pageControl = null;
  }
}
