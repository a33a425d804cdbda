/*
 * Moves the NotificationDialogFragment's data field in and out of a Bundle under the key "data".
 * ParcelerConverter wraps it as a Parcelable on the way in and unwraps it on the way out.
 * FragmentBuilder puts it into fresh arguments, bind reads it back from the arguments or the saved
 * state, and pack writes it into the saved state.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.os.Bundle;

import jp.co.sydeza.shopping.model.NotificationData;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;

public final class NotificationDialogFragmentAutoBundle {
  public static final class FragmentBuilder {
    public final Bundle args = new Bundle();

    public FragmentBuilder(NotificationData data) {
      args.putParcelable("data", new ParcelerConverter().convert(data));
    }

    public NotificationDialogFragment build() {
      NotificationDialogFragment fragment = new NotificationDialogFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }

  public static FragmentBuilder createFragmentBuilder(NotificationData data) {
    return new FragmentBuilder(data);
  }

  public static void bind(NotificationDialogFragment target) {
    bind(target, target.getArguments());
  }

  public static void bind(NotificationDialogFragment target, Bundle bundle) {
    // The field is required: a bundle without the key throws instead of leaving data null.
    if (bundle.containsKey("data")) {
      target.data = (NotificationData) new ParcelerConverter().original(bundle.getParcelable("data"));
    } else {
      throw new IllegalStateException("data is required, but not found in the bundle.");
    }
  }

  public static void pack(NotificationDialogFragment object, Bundle bundle) {
    if (object.data != null) {
      bundle.putParcelable("data", new ParcelerConverter().convert(object.data));
    } else {
      throw new IllegalStateException("data must not be null.");
    }
  }

}
