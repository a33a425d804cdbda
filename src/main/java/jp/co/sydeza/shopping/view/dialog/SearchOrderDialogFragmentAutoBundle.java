/*
 * Carries SearchOrderDialogFragment's initialOrder as a Serializable and its checkedItem as an int
 * between the fragment and a Bundle. FragmentBuilder puts only initialOrder into new arguments.
 * pack stores both fields in the saved state, and bind reads them back from either bundle.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.os.Bundle;

import jp.co.sydeza.shopping.model.search.SearchOrder;

public final class SearchOrderDialogFragmentAutoBundle {
  public static final class FragmentBuilder {
    public final Bundle args = new Bundle();

    public FragmentBuilder(SearchOrder initialOrder) {
      args.putSerializable("initialOrder", initialOrder);
    }

    public SearchOrderDialogFragment build() {
      SearchOrderDialogFragment fragment = new SearchOrderDialogFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }

  public static FragmentBuilder createFragmentBuilder(SearchOrder initialOrder) {
    return new FragmentBuilder(initialOrder);
  }

  public static void bind(SearchOrderDialogFragment target) {
    bind(target, target.getArguments());
  }

  public static void bind(SearchOrderDialogFragment target, Bundle bundle) {
    if (bundle.containsKey("initialOrder")) {
      target.initialOrder = (SearchOrder) bundle.getSerializable("initialOrder");
    } else {
      throw new IllegalStateException("initialOrder is required, but not found in the bundle.");
    }
    // checkedItem is optional and is never in the builder's arguments, so on first creation the
    // field stays 0 until onCreateDialog derives it from the ordinal.
    if (bundle.containsKey("checkedItem")) {
      target.checkedItem = bundle.getInt("checkedItem");
    }
  }

  public static void pack(SearchOrderDialogFragment object, Bundle bundle) {
    // A null initial order throws instead of being saved; checkedItem is always written.
    if (object.initialOrder != null) {
      bundle.putSerializable("initialOrder", object.initialOrder);
    } else {
      throw new IllegalStateException("initialOrder must not be null.");
    }
    bundle.putInt("checkedItem", object.checkedItem);
  }

}
