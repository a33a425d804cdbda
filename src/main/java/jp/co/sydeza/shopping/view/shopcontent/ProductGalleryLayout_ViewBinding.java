/*
 * Connects a ProductGalleryLayout to the views under a source view, routes taps on its two links
 * to its click handlers, and undoes all of that in unbind. Each lookup throws an exception naming
 * the field when the view is missing or has the wrong type. The two link views are kept in fields
 * so unbind can remove their listeners later.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.view.widget.LinkStyleTextView;
import jp.co.sydeza.shopping.view.widget.NWPageControl;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightViewPager;

public class ProductGalleryLayout_ViewBinding implements Unbinder {
  public ProductGalleryLayout target;

  public View view2131296544;

  public View view2131296403;

  public ProductGalleryLayout_ViewBinding(final ProductGalleryLayout target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.content_header, "field 'headerView'", TextView.class);
    target.galleryPager = Utils.findRequiredViewAsType(source, R.id.content_gallery_pager, "field 'galleryPager'", WrapContentHeightViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", NWPageControl.class);
    // The view is fetched once and serves twice: it is cast into moreProductsLink and it also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.more_products, "field 'moreProductsLink' and method 'onClickMoreLink'");
    target.moreProductsLink = Utils.castView(view, R.id.more_products, "field 'moreProductsLink'", LinkStyleTextView.class);
    view2131296544 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap runs onClickMoreLink once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_history_link, "field 'deleteHistoryLink' and method 'onClickDeleteHistoryLink'");
    target.deleteHistoryLink = Utils.castView(view, R.id.delete_history_link, "field 'deleteHistoryLink'", LinkStyleTextView.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteHistoryLink();
      }
    });
  }

  @Override
  public void unbind() {
    ProductGalleryLayout target = this.target;
    // Calling unbind a second time throws. Clearing target first marks this binding as spent
    // before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.galleryPager = null;
    target.pageControl = null;
    target.moreProductsLink = null;
    target.deleteHistoryLink = null;

    // Removing the listeners stops the link views from calling back into the layout after unbind.
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
