package jp.co.sydeza.shopping.view.dialog;

import android.os.Bundle;

import jp.co.sydeza.shopping.model.search.SearchSalePrice;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;

// Generated code from Auto-Bundle. Do not modify!
@SuppressWarnings("ALL")
public final class SearchSalePriceDialogFragmentAutoBundle {

  public static FragmentBuilder createFragmentBuilder(
      SearchSalePrice initialSalePrice) {
    return new FragmentBuilder(
        initialSalePrice);
  }

  public static void bind(SearchSalePriceDialogFragment target) {
    bind(target, target.getArguments());
  }

  /**
   * initialSalePrice must be in the bundle or this throws. Both positions are optional and keep
   * their current values when absent: 0 from the field defaults.
   */
  public static void bind(SearchSalePriceDialogFragment target, Bundle bundle) {
    if (!bundle.containsKey("initialSalePrice")) {
      throw new IllegalStateException("initialSalePrice is required, but not found in the bundle.");
    }
    target.initialSalePrice = (SearchSalePrice) new ParcelerConverter().original(bundle.getParcelable("initialSalePrice"));
    if (bundle.containsKey("checkedUpper")) {
      target.checkedUpper = bundle.getInt("checkedUpper");
    }
    if (bundle.containsKey("checkedLower")) {
      target.checkedLower = bundle.getInt("checkedLower");
    }
  }

  /**
   * Throws if initialSalePrice is null, so this may only run after bind. Both positions are always
   * written, even when still 0.
   */
  public static void pack(SearchSalePriceDialogFragment target, Bundle state) {
    if (target.initialSalePrice == null) {
      throw new IllegalStateException("initialSalePrice must not be null.");
    }
    state.putParcelable("initialSalePrice", new ParcelerConverter().convert(target.initialSalePrice));
    state.putInt("checkedUpper", target.checkedUpper);
    state.putInt("checkedLower", target.checkedLower);
  }

  public static final class FragmentBuilder {
    public final Bundle args = new Bundle();

    /**
     * Only the sale price is passed in. The positions start at 0 and are replaced by the price's
     * ordinals on first creation.
     */
    public FragmentBuilder(SearchSalePrice initialSalePrice) {
      args.putParcelable("initialSalePrice", new ParcelerConverter().convert(initialSalePrice));
    }

    public SearchSalePriceDialogFragment build() {
      SearchSalePriceDialogFragment fragment = new SearchSalePriceDialogFragment();

      fragment.setArguments(args);

      return fragment;
    }
  }
}
