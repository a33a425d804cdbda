/*
 * Binds and releases the thumbnail, date and title views of a feature list row. The constructor
 * finds each view by id in the row and stores it on the holder, failing if a view is missing or
 * has the wrong type. unbind() nulls all three fields and may succeed only once per binding,
 * throwing on a second call.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class FeatureAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FeatureAdapter.ViewHolder target;

  public FeatureAdapter$ViewHolder_ViewBinding(FeatureAdapter.ViewHolder target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.article_thumbnail, "field 'thumbnail'", ImageView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.article_date, "field 'dateView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureAdapter.ViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise null fields of a holder that may be in
    // use again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.dateView = null;
    target.titleView = null;
  }
}
