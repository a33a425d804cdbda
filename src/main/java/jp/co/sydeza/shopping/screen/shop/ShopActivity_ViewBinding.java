/*
 * Looks up the recycler view and progress bar by id in a view tree and stores them on a
 * ShopActivity. unbind nulls those fields again and drops its reference to the target.
 */
package jp.co.sydeza.shopping.screen.shop;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class ShopActivity_ViewBinding implements Unbinder {
  public ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shop_content_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // target is nulled just below, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
