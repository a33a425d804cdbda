/*
 * Binds the menu presenter's optional badge text view from an action view. Unlike a required
 * lookup, a missing badge leaves the field null instead of failing. unbind clears the field and
 * rejects a second call.
 */
package jp.co.sydeza.shopping.view.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class MenuActionPresenter_ViewBinding implements Unbinder {
  private MenuActionPresenter target;

  @UiThread
  public MenuActionPresenter_ViewBinding(MenuActionPresenter target, View source) {
    this.target = target;

    target.badgeView = Utils.findOptionalViewAsType(source, R.id.badge_view, "field 'badgeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActionPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeView = null;
  }
}
