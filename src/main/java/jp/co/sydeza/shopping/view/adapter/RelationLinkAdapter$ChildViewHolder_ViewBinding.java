/*
 * Connects RelationLinkAdapter's child view holder to its view: the constructor looks up
 * child_title in the source view and assigns it to the holder, and unbind clears it again.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class RelationLinkAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private RelationLinkAdapter.ChildViewHolder target;

  public RelationLinkAdapter$ChildViewHolder_ViewBinding(RelationLinkAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.child_title, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    RelationLinkAdapter.ChildViewHolder target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
