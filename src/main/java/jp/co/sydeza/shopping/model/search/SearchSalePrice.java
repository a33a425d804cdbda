/*
 * Models a sale-price range filter made of an upper and a lower limit, each picked from a fixed
 * list, and renders it as one search query key and value. A limit whose value is 0 means no bound,
 * and getQueryValue leaves that side of the comma empty. defaultPrice supplies the pair with no
 * bounds on either side.
 */
package jp.co.sydeza.shopping.model.search;

import java.util.Locale;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.BuildConfig;
import jp.co.sydeza.shopping.model.PickerSelectable;

import org.parceler.Parcel;

@Parcel
public class SearchSalePrice implements SearchQuery {

    /**
     * value is the bound sent in the query, and 0 stands for no upper limit; nameResId is the
     * label resource returned through PickerSelectable.
     */
    public enum UpperValue implements PickerSelectable {
        NoUpperLimit(0, R.string.search_sale_price_no_upper_limit),
        Below1500(1500, R.string.search_sale_price_below_1500),
        Below3000(3000, R.string.search_sale_price_below_3000),
        Below5000(5000, R.string.search_sale_price_below_5000),
        Below10000(10000, R.string.search_sale_price_below_10000);

        private int value;
        private int nameResId;

        UpperValue(int value, int nameResId) {
            this.value = value;
            this.nameResId = nameResId;
        }

        @Override
        public int getNameResId() {
            return this.nameResId;
        }
    }

    public enum LowerValue implements PickerSelectable {
        NoLowerLimit(0, R.string.search_sale_price_no_lower_limit),
        Above1500(1500, R.string.search_sale_price_above_1500),
        Above3000(3000, R.string.search_sale_price_above_3000),
        Above5000(5000, R.string.search_sale_price_above_5000),
        Above1000(10000, R.string.search_sale_price_above_10000);

        private int value;
        private int nameResId;

        LowerValue(int value, int nameResId) {
            this.value = value;
            this.nameResId = nameResId;
        }

        @Override
        public int getNameResId() {
            return this.nameResId;
        }
    }

    public static SearchSalePrice defaultPrice() {
        return new SearchSalePrice(UpperValue.NoUpperLimit, LowerValue.NoLowerLimit);
    }

    public UpperValue upperValue;
    public LowerValue lowerValue;

    /**
     * Empty constructor for {@link org.parceler.Parcel}
     */
    @SuppressWarnings("unused")
    public SearchSalePrice() {
    }

    public SearchSalePrice(UpperValue upperValue, LowerValue lowerValue) {
        this.upperValue = upperValue;
        this.lowerValue = lowerValue;
    }

    /**
     * The key depends on the build-time BuildConfig.ENGLISH flag, not on the device locale.
     */
    @Override
    public String getQueryKey() {
        if (BuildConfig.ENGLISH) {
            return "range.price";
        } else {
            return "range.sale_price";
        }
    }

    /**
     * Replacing null limits writes back into the fields, so calling this changes the object and
     * what equals and hashCode see. Locale.ENGLISH keeps the digits ASCII whatever the device
     * locale.
     */
    @Override
    public String getQueryValue() {
        // Unset limits fall back to "no limit".
        if (this.upperValue == null) {
            this.upperValue = UpperValue.NoUpperLimit;
        }
        if (this.lowerValue == null) {
            this.lowerValue = LowerValue.NoLowerLimit;
        }
        int upper = this.upperValue.value;
        int lower = this.lowerValue.value;
        // Examples: lower 3000 alone gives "3000,", upper 5000 alone gives ",5000", and both give
        // "1500,3000". With no limits the result is empty.
        if (upper == 0 && lower == 0) {
            return "";
        } else if (upper == 0) {
            return String.format(Locale.ENGLISH, "%d,", lower);
        } else if (lower == 0) {
            return String.format(Locale.ENGLISH, ",%d", upper);
        } else {
            return String.format(Locale.ENGLISH, "%d,%d", lower, upper);
        }
    }

    /**
     * Compares the limits by identity; a null limit equals only null, so an object that
     * getQueryValue has not yet normalized differs from defaultPrice.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SearchSalePrice)) {
            return false;
        }
        SearchSalePrice other = (SearchSalePrice) obj;
        return other.upperValue == this.upperValue
                && other.lowerValue == this.lowerValue;
    }

    /**
     * Null-safe to match equals; enum hashCode is identity-based, so the result should not be
     * stored across runs.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = hash * 31 + (upperValue == null ? 0 : upperValue.hashCode());
        hash = hash * 31 + (lowerValue == null ? 0 : lowerValue.hashCode());
        return hash;
    }
}
