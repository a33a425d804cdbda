/*
 * Connects SearchInputActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's fields. It also attaches listeners that send logo clicks, editor actions
 * and list item clicks to the activity's handler methods. The views that received listeners are
 * also kept in this object's own fields, so unbind can detach those listeners and clear both sets
 * of references.
 */
package jp.co.sydeza.shopping.screen.search.input;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class SearchInputActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  public SearchInputActivity target;

  public View toolbarLogoView;

  public View searchInputView;

  public View searchHistoriesListView;

  public SearchInputActivity_ViewBinding(final SearchInputActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_logo, "field 'toolbarLogo' and method 'onClickToolbarLogo'");
    target.toolbarLogo = Utils.castView(view, R.id.toolbar_logo, "field 'toolbarLogo'", ImageView.class);
    toolbarLogoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the logo
    // starts TopActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickToolbarLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_input_keyword, "field 'searchInput' and method 'onSearchInputEditorAction'");
    target.searchInput = Utils.castView(view, R.id.search_input_keyword, "field 'searchInput'", EditText.class);
    searchInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean is passed straight back, so only the search action is reported as
        // consumed.
        return target.onSearchInputEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_histories_view, "field 'searchHistoriesView' and method 'onClickSearchHistory'");
    target.searchHistoriesView = Utils.castView(view, R.id.search_histories_view, "field 'searchHistoriesView'", ListView.class);
    searchHistoriesListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Every item click goes to onClickSearchHistory, including row 0, which that method treats
        // as the format picker.
        target.onClickSearchHistory(parent, itemView, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    SearchInputActivity target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarLogo = null;
    target.searchInput = null;
    target.searchHistoriesView = null;

    // Listeners are removed through the views kept here, because the activity's fields have
    // already been set to null.
    toolbarLogoView.setOnClickListener(null);
    toolbarLogoView = null;
    ((TextView) searchInputView).setOnEditorActionListener(null);
    searchInputView = null;
    ((AdapterView<?>) searchHistoriesListView).setOnItemClickListener(null);
    searchHistoriesListView = null;
  }
}
