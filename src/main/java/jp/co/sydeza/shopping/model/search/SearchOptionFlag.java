/*
 * Wraps one search option as a query filter: each flag adds an opt.<name>=1 parameter, and two
 * flags are equal when they hold the same option. values() picks the option list for the current
 * build language.
 */
package jp.co.sydeza.shopping.model.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.BuildConfig;

import org.parceler.Parcel;

@Parcel
public class SearchOptionFlag implements SearchQuery {

    private final Option option;

    public SearchOptionFlag(Option option) {
        this.option = option;
    }

    public Option getOption() {
        return option;
    }

    public int getNameResId() {
        return this.option.getNameResId();
    }

    /**
     * Puts an underscore at each lowercase-to-uppercase boundary, then lowercases with
     * Locale.ENGLISH so the key does not depend on the device locale; e.g. HasImageM gives
     * opt.has_image_m and IncludeEoa gives opt.include_eoa.
     */
    public String getQueryKey() {
        return String.format("opt.%s", this.option.name().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ENGLISH));
    }

    /**
     * Every flag sends 1, and leaving a flag out is what turns an option off.
     */
    public String getQueryValue() {
        return String.valueOf(1);
    }

    public static List<SearchOptionFlag> values() {
        return valuesInternal(BuildConfig.ENGLISH);
    }

    /**
     * Returns a new flag for each option except one: English drops Reldeliv and other builds drop
     * RegionAll, so either list holds 10 of the 11 options in declaration order.
     */
    public static List<SearchOptionFlag> valuesInternal(boolean isEnglish) {
        Option[] values = SearchOptionFlag.Option.values();
        List<SearchOptionFlag> list = new ArrayList<>(values.length);
        for (Option o : values) {
            if ((isEnglish && o != SearchOptionFlag.Option.Reldeliv)
                    || (!isEnglish && o != SearchOptionFlag.Option.RegionAll)) {
                list.add(new SearchOptionFlag(o));
            }
        }
        return list;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SearchOptionFlag))
            return false;

        SearchOptionFlag op = (SearchOptionFlag) o;
        return op.option == this.option;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + option.hashCode();
        return hash;
    }

    /**
     * getQueryKey turns the constant names into query keys, so renaming a constant changes the
     * parameter sent.
     */
    public enum Option {

        IsFirstpress(R.string.search_option_is_first_press),
        IsLimitedpress(R.string.search_option_is_limited_press),
        HasTokuten(R.string.search_option_has_tokuten),
        OnDiscount(R.string.search_option_on_discount),
        Reldeliv(R.string.search_option_rel_deliv),
        InStock(R.string.search_option_in_stock),
        HasSongsample(R.string.search_option_has_song_sample),
        HasMovie(R.string.search_option_has_movie),
        HasImageM(R.string.search_option_has_image_m),
        RegionAll(R.string.search_option_region_all),
        IncludeEoa(R.string.search_option_include_e_o_a);

        private int nameResId;

        private Option(int nameResId) {
            this.nameResId = nameResId;
        }

        public int getNameResId() {
            return nameResId;
        }
    }
}
