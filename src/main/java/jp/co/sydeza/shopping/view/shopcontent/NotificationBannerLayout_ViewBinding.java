/*
 * Attaches a debounced click listener to the notification_banner view that calls the layout's
 * onClickNotificationBanner. unbind removes the listener and may run only once.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class NotificationBannerLayout_ViewBinding implements Unbinder {
  public NotificationBannerLayout target;

  public View notificationBannerClickView;

  public NotificationBannerLayout_ViewBinding(final NotificationBannerLayout target, View source) {
    this.target = target;

    View view;
    // Nothing on the layout is filled. The view is kept only so unbind can clear its listener, and
    // a missing id throws.
    view = Utils.findRequiredView(source, R.id.notification_banner, "method 'onClickNotificationBanner'");
    notificationBannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotificationBanner();
      }
    });
  }

  @Override
  public void unbind() {
    // This unbind reads the field directly; once it is null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    notificationBannerClickView.setOnClickListener(null);
    notificationBannerClickView = null;
  }
}
