/*
 * Wires the drawer presenter's fields to views found in the activity layout and routes taps on six
 * views to the presenter's click methods. Each view that gets a listener is kept in a field, so
 * unbind can detach that listener later. unbind also sets the presenter's view fields to null.
 */
package jp.co.sydeza.shopping.view.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class DrawerViewPresenter_ViewBinding implements Unbinder {
  /**
   * Holds the presenter from construction until unbind, which sets it to null so that a second
   * call can be rejected.
   */
  private DrawerViewPresenter target;

  private View toolbarLogoView;

  private View navFooterMemberView;

  private View navFooterBookmarkView;

  private View navFooterSettingView;

  private View navigationCloseView;

  private View menuButtonView;

  @UiThread
  public DrawerViewPresenter_ViewBinding(final DrawerViewPresenter target, View source) {
    this.target = target;

    // Every lookup here is required. If an id is missing or the view has the wrong type,
    // construction fails with an exception whose message includes the description string naming
    // the field or method.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The logo is both a bound field and a click target, so it is looked up once, then cast and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_logo, "field 'logo' and method 'onClickToolbarLogo'");
    target.logo = Utils.castView(view, R.id.toolbar_logo, "field 'logo'", ImageView.class);
    toolbarLogoView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls the presenter method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickToolbarLogo();
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerMenuView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'drawerMenuView'", RecyclerView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.badged_menu_icon, "field 'menuView'", ImageView.class);
    target.menuBadgeView = Utils.findRequiredViewAsType(source, R.id.menu_badge_view, "field 'menuBadgeView'", TextView.class);
    // The footer, close and menu views are only click targets, so the presenter has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.nav_footer_member, "method 'onClickMemberButton'");
    navFooterMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMemberButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_footer_bookmark, "method 'onClickBookmarkButton'");
    navFooterBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBookmarkButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_footer_setting, "method 'onClickSettingButton'");
    navFooterSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettingButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_close, "method 'onClickCloseButton'");
    navigationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCloseButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onClickMenu'");
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerViewPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind fails at the check above
    // instead of touching fields that are already null.
    this.target = null;

    target.toolbar = null;
    target.logo = null;
    target.drawerLayout = null;
    target.drawerMenuView = null;
    target.menuView = null;
    target.menuBadgeView = null;

    // Removing the listeners means these views no longer hold on to the presenter after unbinding.
    toolbarLogoView.setOnClickListener(null);
    toolbarLogoView = null;
    navFooterMemberView.setOnClickListener(null);
    navFooterMemberView = null;
    navFooterBookmarkView.setOnClickListener(null);
    navFooterBookmarkView = null;
    navFooterSettingView.setOnClickListener(null);
    navFooterSettingView = null;
    navigationCloseView.setOnClickListener(null);
    navigationCloseView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
