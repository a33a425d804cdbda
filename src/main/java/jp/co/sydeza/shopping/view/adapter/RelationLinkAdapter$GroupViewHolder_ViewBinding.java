/*
 * Connects RelationLinkAdapter's group view holder to its view: the constructor looks up
 * parent_title in the source view and assigns it to the holder, and unbind clears it again.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class RelationLinkAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private RelationLinkAdapter.GroupViewHolder target;

  public RelationLinkAdapter$GroupViewHolder_ViewBinding(RelationLinkAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    RelationLinkAdapter.GroupViewHolder target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
