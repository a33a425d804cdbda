/*
 * Carries SearchMediaFormatDialogFragment's initialMediaFormat as a Serializable and its
 * checkedItem as an int between the fragment and a Bundle. FragmentBuilder writes only
 * initialMediaFormat into new arguments. pack writes both fields into the saved state, and bind
 * reads them back from either bundle.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.os.Bundle;

import jp.co.sydeza.shopping.model.search.SearchMediaFormat;

public final class SearchMediaFormatDialogFragmentAutoBundle {
  public static final class FragmentBuilder {
    public final Bundle args = new Bundle();

    public FragmentBuilder(SearchMediaFormat initialMediaFormat) {
      args.putSerializable("initialMediaFormat", initialMediaFormat);
    }

    public SearchMediaFormatDialogFragment build() {
      SearchMediaFormatDialogFragment fragment = new SearchMediaFormatDialogFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }

  public static FragmentBuilder createFragmentBuilder(SearchMediaFormat initialMediaFormat) {
    return new FragmentBuilder(initialMediaFormat);
  }

  public static void bind(SearchMediaFormatDialogFragment target) {
    bind(target, target.getArguments());
  }

  public static void bind(SearchMediaFormatDialogFragment target, Bundle bundle) {
    if (bundle.containsKey("initialMediaFormat")) {
      target.initialMediaFormat = (SearchMediaFormat) bundle.getSerializable("initialMediaFormat");
    } else {
      throw new IllegalStateException("initialMediaFormat is required, but not found in the bundle.");
    }
    // checkedItem is optional. Arguments from FragmentBuilder never hold it, so the field keeps
    // its value of 0 until onCreateDialog sets it from the ordinal.
    if (bundle.containsKey("checkedItem")) {
      target.checkedItem = bundle.getInt("checkedItem");
    }
  }

  public static void pack(SearchMediaFormatDialogFragment object, Bundle bundle) {
    // A null initial format throws here instead of being saved; checkedItem is written every time.
    if (object.initialMediaFormat != null) {
      bundle.putSerializable("initialMediaFormat", object.initialMediaFormat);
    } else {
      throw new IllegalStateException("initialMediaFormat must not be null.");
    }
    bundle.putInt("checkedItem", object.checkedItem);
  }

}
