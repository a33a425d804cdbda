/*
 * Moves a SearchRelease dialog's arguments and saved state between a Bundle and the fragment's
 * fields. The builder stores the required initialSearchRelease, converted through
 * ParcelerConverter, as the new fragment's arguments. bind reads it back along with an optional
 * checkedItem, and pack writes both into a state Bundle so that bind can restore them after
 * recreation.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.os.Bundle;

import jp.co.sydeza.shopping.model.search.SearchRelease;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;

// Generated code from Auto-Bundle. Do not modify!
@SuppressWarnings("ALL")
public final class SearchReleaseDialogFragmentAutoBundle {

  public static FragmentBuilder createFragmentBuilder(
      SearchRelease initialSearchRelease) {
    return new FragmentBuilder(
        initialSearchRelease);
  }

  public static void bind(SearchReleaseDialogFragment target) {
    bind(target, target.getArguments());
  }

  public static void bind(SearchReleaseDialogFragment target, Bundle bundle) {
    // The required key is checked before it is read, so a bundle without it fails here instead of
    // leaving the field null.
    if (!bundle.containsKey("initialSearchRelease")) {
      throw new IllegalStateException("initialSearchRelease is required, but not found in the bundle.");
    }
    target.initialSearchRelease = (SearchRelease) new ParcelerConverter().original(bundle.getParcelable("initialSearchRelease"));
    // checkedItem is optional, so when the key is absent the fragment keeps its field's current
    // value.
    if (bundle.containsKey("checkedItem")) {
      target.checkedItem = bundle.getInt("checkedItem");
    }
  }

  public static void pack(SearchReleaseDialogFragment target, Bundle state) {
    if (target.initialSearchRelease == null) {
      throw new IllegalStateException("initialSearchRelease must not be null.");
    }
    state.putParcelable("initialSearchRelease", new ParcelerConverter().convert(target.initialSearchRelease));
    // pack always writes checkedItem, so a bind from saved state always overrides the field.
    state.putInt("checkedItem", target.checkedItem);
  }

  public static final class FragmentBuilder {
    public final Bundle args = new Bundle();

    public FragmentBuilder(SearchRelease initialSearchRelease) {
      args.putParcelable("initialSearchRelease", new ParcelerConverter().convert(initialSearchRelease));
    }

    public SearchReleaseDialogFragment build() {
      SearchReleaseDialogFragment fragment = new SearchReleaseDialogFragment();

      fragment.setArguments(args);

      return fragment;
    }
  }
}
