/*
 * Connects the keyword and media format text fields of a search history row holder to that row's
 * child views. It nulls both fields on unbind, and only one unbind is allowed.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public final class SearchInputAdapter$SearchHistoryViewHolder_ViewBinding implements Unbinder {
  public SearchInputAdapter.SearchHistoryViewHolder target;

  public SearchInputAdapter$SearchHistoryViewHolder_ViewBinding(
      SearchInputAdapter.SearchHistoryViewHolder target, View source) {
    this.target = target;

    // Both lookups must succeed: each throws if its id is missing from the row or is not a
    // TextView.
    target.keywordView = Utils.findRequiredViewAsType(source, R.id.search_history_keyword, "field 'keywordView'", TextView.class);
    target.mediaFormatView = Utils.findRequiredViewAsType(source, R.id.search_history_media_format, "field 'mediaFormatView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchInputAdapter.SearchHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordView = null;
    target.mediaFormatView = null;
  }
}
