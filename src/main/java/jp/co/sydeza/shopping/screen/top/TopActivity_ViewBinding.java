/*
 * Binds TopActivity's recyclerView and progressBar to the views with the matching ids, and fails
 * at construction if either is missing. unbind nulls both fields and may run only once.
 */
package jp.co.sydeza.shopping.screen.top;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class TopActivity_ViewBinding implements Unbinder {
  public TopActivity target;

  public TopActivity_ViewBinding(TopActivity target, View source) {
    this.target = target;

    // Each lookup also checks the found view against the field's class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shop_content_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TopActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
