/*
 * Copies SimpleDialogFragment's optional fields between Bundles and the fragment. The builder
 * gathers a message and button labels into the arguments. bind reads back whichever keys are
 * present, and pack saves the current values so that bind can restore them after recreation. Every
 * field is optional, so no key is checked as required.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.os.Bundle;

// Generated code from Auto-Bundle. Do not modify!
public final class SimpleDialogFragmentAutoBundle {

  public static FragmentBuilder createFragmentBuilder() {
    return new FragmentBuilder();
  }

  public static void bind(SimpleDialogFragment target) {
    bind(target, target.getArguments());
  }

  public static void bind(SimpleDialogFragment target, Bundle bundle) {
    // Each key is read only if it is present; otherwise the field keeps its initialized value,
    // which is null for the strings and true for cancelable.
    if (bundle.containsKey("title")) {
      target.title = bundle.getString("title");
    }
    if (bundle.containsKey("message")) {
      target.message = bundle.getString("message");
    }
    if (bundle.containsKey("positiveButton")) {
      target.positiveButton = bundle.getString("positiveButton");
    }
    if (bundle.containsKey("negativeButton")) {
      target.negativeButton = bundle.getString("negativeButton");
    }
    if (bundle.containsKey("cancelable")) {
      target.cancelable = bundle.getBoolean("cancelable");
    }
  }

  public static void pack(SimpleDialogFragment target, Bundle state) {
    // Null strings are skipped rather than stored, so a later bind leaves those fields null.
    if (target.title != null) {
      state.putString("title", target.title);
    }
    if (target.message != null) {
      state.putString("message", target.message);
    }
    if (target.positiveButton != null) {
      state.putString("positiveButton", target.positiveButton);
    }
    if (target.negativeButton != null) {
      state.putString("negativeButton", target.negativeButton);
    }
    // cancelable is a primitive, so it is always written and always restored.
    state.putBoolean("cancelable", target.cancelable);
  }

  /**
   * The builder has setters only for message and the two button labels, so dialogs made through it
   * have no title and stay cancelable.
   */
  public static final class FragmentBuilder {
    public final Bundle args = new Bundle();

    public FragmentBuilder message(String message) {
      // A null argument leaves the key absent, which bind treats the same as an unset field.
      if (message != null) {
        args.putString("message", message);
      }
      return this;
    }

    public FragmentBuilder positiveButton(String positiveButton) {
      if (positiveButton != null) {
        args.putString("positiveButton", positiveButton);
      }
      return this;
    }

    public FragmentBuilder negativeButton(String negativeButton) {
      if (negativeButton != null) {
        args.putString("negativeButton", negativeButton);
      }
      return this;
    }

    public SimpleDialogFragment build() {
      SimpleDialogFragment fragment = new SimpleDialogFragment();

      fragment.setArguments(args);

      return fragment;
    }
  }
}
