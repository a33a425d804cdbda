/*
 * Checks the query maps that SearchCondition and its parts build: keyword, media format, order,
 * page, sale price range, release choice and option flags. Maps are compared as sorted strings
 * through the sorted helper. JUnit builds a new instance for each test, so each test starts from a
 * fresh moon condition.
 */
package jp.co.sydeza.shopping.model.search;

import org.junit.Test;
import org.threeten.bp.LocalDate;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

public class SearchConditionTest {
    private final SearchCondition condition = new SearchCondition("moon", SearchMediaFormat.All);

    @Test
    public void queryHasKeywordFormatOrderAndPageOnlyWhenSet() {
        // All formats, default price and release, no order and page 1 send nothing; the English
        // build includes discontinued items.
        assertEquals("{opt.include_eoa=1, q=moon}", sorted(condition.getQueryMap()));

        condition.setMediaFormat(SearchMediaFormat.CDAlbum);
        condition.setOrder(SearchOrder.PriceAsc);
        // The first increment gives page 2, and the second returns 3, which is sent as page=3.
        condition.incrementPage();
        assertEquals(3, condition.incrementPage());
        assertEquals("{opt.include_eoa=1, order=-price, page=3, q=moon, term.media_format=cdnomaxi}",
                sorted(condition.getQueryMap()));
        // Related persons and series leave out order and page.
        assertEquals("{opt.include_eoa=1, q=moon, term.media_format=cdnomaxi}", sorted(condition.getRelatedQueryMap()));
        condition.resetPage();
        // After resetPage the page key is left out rather than sent as 1.
        assertEquals(null, condition.getQueryMap().get("page"));

        // A condition built from a history entry takes that entry's keyword and format.
        SearchCondition fromHistory = new SearchCondition(new SearchHistory("sun", SearchMediaFormat.Game));
        assertEquals("{opt.include_eoa=1, q=sun, term.media_format=game}", sorted(fromHistory.getQueryMap()));
    }

    @Test
    public void salePriceRangeSendsOnlyTheLimitsSet() {
        // Values are the lower and upper limits joined by a comma, an absent limit left empty, and
        // no limits give an empty string; for example, Above1500 with Below10000 gives 1500,10000.
        assertEquals("", price(SearchSalePrice.UpperValue.NoUpperLimit, SearchSalePrice.LowerValue.NoLowerLimit));
        assertEquals("3000,", price(SearchSalePrice.UpperValue.NoUpperLimit, SearchSalePrice.LowerValue.Above3000));
        assertEquals(",5000", price(SearchSalePrice.UpperValue.Below5000, SearchSalePrice.LowerValue.NoLowerLimit));
        assertEquals("1500,10000", price(SearchSalePrice.UpperValue.Below10000, SearchSalePrice.LowerValue.Above1500));
        assertEquals("10000,", price(SearchSalePrice.UpperValue.NoUpperLimit, SearchSalePrice.LowerValue.Above1000));
        // No limits send no range at all.
        condition.setSalePrice(SearchSalePrice.defaultPrice());
        assertEquals("{opt.include_eoa=1, q=moon}", sorted(condition.getQueryMap()));
    }

    @Test
    public void releaseChoicesSendTheirFlagOrMonth() {
        // The choices are built for a fixed date so the months don't depend on today: from 31
        // January 2024 they run from December 2023 to March 2024, after the empty, preorder and
        // released entries.
        List<SearchRelease> releases = SearchRelease.getAllInternal(LocalDate.of(2024, 1, 31));
        StringBuilder queries = new StringBuilder();
        for (SearchRelease release : releases) {
            queries.append(sorted(release.getQueryMap()));
        }
        assertEquals("{}{opt.on_preorder=1}{opt.on_released=1}{term.release_month=12, term.release_year=2023}"
                + "{term.release_month=1, term.release_year=2024}{term.release_month=2, term.release_year=2024}"
                + "{term.release_month=3, term.release_year=2024}", queries.toString());
        // Entry 5 is February 2024, and its display name is the month's English name.
        assertEquals("February", releases.get(5).termReleaseMonthName);
        // The picker finds the chosen release again by its index.
        assertEquals(5, releases.get(5).getIndex());

        // Entry 3 is December 2023, whose year and month appear in the related query as well,
        // unlike order and page.
        condition.setRelease(releases.get(3));
        assertEquals("{opt.include_eoa=1, q=moon, term.release_month=12, term.release_year=2023}",
                sorted(condition.getRelatedQueryMap()));
    }

    @Test
    public void optionFlagsAreSentOnceAndCanBeRemoved() {
        condition.addOptionFlag(new SearchOptionFlag(SearchOptionFlag.Option.HasImageM));
        // Adding the same flag twice keeps one, and removing IncludeEoa drops the
        // opt.include_eoa=1 that a new condition sends.
        condition.addOptionFlag(new SearchOptionFlag(SearchOptionFlag.Option.HasImageM));
        condition.addOptionFlag(new SearchOptionFlag(SearchOptionFlag.Option.IsFirstpress));
        condition.removeOptionFlag(new SearchOptionFlag(SearchOptionFlag.Option.IncludeEoa));
        assertEquals(2, condition.getOptionFlags().size());
        assertEquals("{opt.has_image_m=1, opt.is_firstpress=1, q=moon}", sorted(condition.getQueryMap()));
    }

    private static String price(SearchSalePrice.UpperValue upper, SearchSalePrice.LowerValue lower) {
        SearchSalePrice price = new SearchSalePrice(upper, lower);
        // Every price range uses range.price as its query key.
        assertEquals("range.price", price.getQueryKey());
        return price.getQueryValue();
    }

    private static String sorted(Map<String, String> query) {
        // A TreeMap sorts the keys, so the string form does not depend on the map's iteration
        // order.
        return new TreeMap<>(query).toString();
    }
}
