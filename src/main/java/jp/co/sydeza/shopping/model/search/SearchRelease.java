/*
 * Describes a release-date filter for search and converts it into query parameters. ReleaseType
 * lists the choices: three without a date and four that sit a fixed number of months from today.
 * getAll builds one entry per constant in declaration order, filling in year, month and an English
 * month name for the dated ones. getIndex returns the constant's ordinal, which matches that
 * entry's position in the list, and getQueryMap picks either an option flag or the month and year
 * terms.
 */
package jp.co.sydeza.shopping.model.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.PickerSelectable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

import org.parceler.Parcel;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

@Parcel
public class SearchRelease implements PickerSelectable {
    public ReleaseType type;

    public int termReleaseYear;
    public int termReleaseMonth;
    public String termReleaseMonthName;

    /**
     * Declaration order matters: it sets the list order from getAll and the value of getIndex.
     * Constants built without a resource id share the month-name string unless they override
     * getNameResId, as PreOrder and Released do.
     */
    public enum ReleaseType {
        All(R.string.search_release_anytime) {
            @Override
            public boolean hasNumber() {
                return false;
            }
        },

        PreOrder() {
            @Override
            public int getNameResId() {
                return R.string.search_release_on_pre_order;
            }

            @Override
            public boolean hasNumber() {
                return false;
            }
        },
        Released() {
            @Override
            public int getNameResId() {
                return R.string.search_release_on_released;
            }

            @Override
            public boolean hasNumber() {
                return false;
            }
        },

        LastMonth {
            @Override
            public int adjustment() {
                return -1;
            }
        },
        /**
         * Takes every default: an adjustment of 0, a date, and the shared month string.
         */
        ThisMonth,
        NextMonth {
            @Override
            public int adjustment() {
                return 1;
            }
        },
        MonthAfterNext {
            @Override
            public int adjustment() {
                return 2;
            }
        };

        private int stringResId;

        ReleaseType() {
            this.stringResId = R.string.search_release_release_on_month;
        }

        ReleaseType(int stringResId) {
            this.stringResId = stringResId;
        }

        /**
         * return adjustment to month
         */
        public int adjustment() {
            return 0;
        }

        /**
         * @return resID of <code>ReleaseType</code>
         */
        public int getNameResId() {
            return this.stringResId;
        }

        /**
         * @return if <code>false</code> the date of release is not specified
         */
        public boolean hasNumber() {
            return true;
        }

    }

    public SearchRelease(ReleaseType type, int termReleaseYear, int termReleaseMonth, String termReleaseMonthName) {
        this.type = type;
        this.termReleaseYear = termReleaseYear;
        this.termReleaseMonth = termReleaseMonth;
        this.termReleaseMonthName = termReleaseMonthName;
    }

    /**
     * Empty constructor for {@link org.parceler.Parcel}
     */
    @SuppressWarnings("unused")
    public SearchRelease() {
    }

    /**
     * For undated types; the zero year and month and the null name are what equals and hashCode
     * then compare.
     */
    public SearchRelease(ReleaseType type) {
        this.type = type;

        this.termReleaseYear = 0;
        this.termReleaseMonth = 0;
        this.termReleaseMonthName = null;
    }

    /**
     * Needs a non-null type, as do getNameResId, getIndex, getQueryMap and hashCode; otherwise a
     * NullPointerException results.
     */
    public boolean hasNumber() {
        return this.type.hasNumber();
    }

    @Override
    public int getNameResId() {
        return this.type.getNameResId();
    }

    public static List<SearchRelease> getAll() {
        return SearchRelease.getAllInternal(LocalDate.now());
    }

    /**
     * Takes the current date as a parameter, so the list can be built for any given day. If now is
     * in January of year Y, LastMonth gets December of Y-1, ThisMonth gets January of Y and
     * MonthAfterNext gets March of Y. The name comes from Locale.US, so it is English whatever the
     * device locale.
     */
    public static List<SearchRelease> getAllInternal(LocalDate now) {
        List<SearchRelease> list = new ArrayList<>();
        for (ReleaseType type : ReleaseType.values()) {
            if (type.hasNumber()) {
                LocalDate date = now.plusMonths(type.adjustment());
                String monthName = date.getMonth().getDisplayName(TextStyle.FULL, Locale.US);
                list.add(new SearchRelease(type, date.getYear(), date.getMonthValue(), monthName));
            } else {
                list.add(new SearchRelease(type));
            }
        }
        return list;
    }

    public int getIndex() {
        return this.type.ordinal();
    }

    /**
     * All adds nothing, and PreOrder and Released each add a flag of "1". Every other type falls
     * to default and sends its month and year, so NextMonth computed in July sends
     * term.release_month "8". A new undated constant would also land in default and send zeros
     * unless it gets its own case.
     */
    public Map<String, String> getQueryMap() {
        Map<String, String> map = new HashMap<>(2);
        switch (this.type) {
            case All:
                break;
            case PreOrder:
                map.put("opt.on_preorder", String.valueOf(1));
                break;
            case Released:
                map.put("opt.on_released", String.valueOf(1));
                break;
            default:
                map.put("term.release_month", String.valueOf(this.termReleaseMonth));
                map.put("term.release_year", String.valueOf(this.termReleaseYear));
                break;
        }
        return map;
    }

    public static SearchRelease defaultRelease() {
        return new SearchRelease(ReleaseType.All);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SearchRelease)) {
            return false;
        }
        SearchRelease other = (SearchRelease) obj;
        return (other.type == this.type
                && other.termReleaseYear == this.termReleaseYear
                && other.termReleaseMonth == this.termReleaseMonth
                && StringUtils.equals(other.termReleaseMonthName, this.termReleaseMonthName));
    }

    /**
     * Matches equals field by field. The enum's hashCode is identity-based, so the result differs
     * between process runs and should not be stored.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = hash * 31 + type.hashCode();
        hash = hash * 31 + termReleaseYear;
        hash = hash * 31 + termReleaseMonth;
        hash = hash * 31 + (termReleaseMonthName == null ? 0 : termReleaseMonthName.hashCode());
        return hash;
    }
}
