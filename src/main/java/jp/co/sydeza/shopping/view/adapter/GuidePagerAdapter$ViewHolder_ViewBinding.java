/*
 * Binds and releases the views of one guide page: the image, the finish and close buttons, and the
 * page indicator. The constructor finds each view by id in the page and stores it on the holder,
 * failing if a view is missing or has the wrong type. unbind() nulls all four fields and may
 * succeed only once.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.view.widget.NWPageControl;

public final class GuidePagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GuidePagerAdapter.ViewHolder target;

  public GuidePagerAdapter$ViewHolder_ViewBinding(GuidePagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.guideImage = Utils.findRequiredViewAsType(source, R.id.guide_image, "field 'guideImage'", ImageView.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.guide_finish, "field 'finishButton'", ImageView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.guide_close, "field 'closeButton'", ImageView.class);
    // The indicator is looked up as the custom NWPageControl type, so the layout must declare that
    // widget under this id.
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", NWPageControl.class);
  }

  @Override
  public void unbind() {
    GuidePagerAdapter.ViewHolder target = this.target;
    // Throws when called again, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideImage = null;
    target.finishButton = null;
    target.closeButton = null;
    target.pageControl = null;
  }
}
