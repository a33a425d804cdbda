/*
 * Connects a SettingActivity to the views in its layout. The constructor looks up the list, menu
 * icon and title views and casts each one to its type. It also routes list item clicks to
 * navigateToEachSetting. unbind() undoes this once, clearing the fields and the click listener.
 */
package jp.co.sydeza.shopping.screen.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * Holds the list view, so unbind() can remove the click listener set in the constructor.
   */
  public View view7f0900f7;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup; the description names the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'navigateToEachSetting'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    view7f0900f7 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.navigateToEachSetting(parent, itemView, position, id);
      }
    });
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.badged_menu_icon, "field 'menuIcon'", ImageView.class);
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.menuIcon = null;
    target.navTitle = null;

    ((AdapterView<?>) view7f0900f7).setOnItemClickListener(null);
    view7f0900f7 = null;
  }
}
