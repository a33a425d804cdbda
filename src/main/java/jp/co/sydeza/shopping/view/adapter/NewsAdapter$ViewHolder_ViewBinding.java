/*
 * Binds and releases the date and title views of a news row. The constructor finds each view by id
 * in the row and stores it on the holder, failing if a view is missing or has the wrong type.
 * unbind() nulls both fields and may succeed only once.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewsAdapter.ViewHolder target;

  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.dateView = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'dateView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;
    target.titleView = null;
  }
}
