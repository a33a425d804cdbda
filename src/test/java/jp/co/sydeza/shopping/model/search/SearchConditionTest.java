package jp.co.sydeza.shopping.model.search;

import org.junit.Test;
import org.threeten.bp.LocalDate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SearchConditionTest {

    @Test
    public void queryHasKeywordFormatOrderAndPageOnlyWhenSet() {
        SearchCondition condition = new SearchCondition("moon", SearchMediaFormat.All);
        // All formats, default price and release, no order and page 1 send nothing; the English
        // build includes discontinued items.
        assertEquals(map("q", "moon", "opt.include_eoa", "1"), condition.getQueryMap());

        condition.setMediaFormat(SearchMediaFormat.CDAlbum);
        condition.setOrder(SearchOrder.PriceAsc);
        condition.incrementPage();
        assertEquals(3, condition.incrementPage());
        assertEquals(map("q", "moon", "opt.include_eoa", "1", "term.media_format", "cdnomaxi",
                "order", "-price", "page", "3"), condition.getQueryMap());
        // Related persons and series leave out order and page.
        assertEquals(map("q", "moon", "opt.include_eoa", "1", "term.media_format", "cdnomaxi"),
                condition.getRelatedQueryMap());

        condition.resetPage();
        assertFalse(condition.getQueryMap().containsKey("page"));

        SearchCondition fromHistory = new SearchCondition(new SearchHistory("sun", SearchMediaFormat.Game));
        assertEquals(map("q", "sun", "opt.include_eoa", "1", "term.media_format", "game"), fromHistory.getQueryMap());
    }

    @Test
    public void salePriceRangeSendsOnlyTheLimitsSet() {
        assertEquals("", price(SearchSalePrice.UpperValue.NoUpperLimit, SearchSalePrice.LowerValue.NoLowerLimit));
        assertEquals("3000", price(SearchSalePrice.UpperValue.NoUpperLimit, SearchSalePrice.LowerValue.Above3000));
        assertEquals(",5000", price(SearchSalePrice.UpperValue.Below5000, SearchSalePrice.LowerValue.NoLowerLimit));
        assertEquals("1500,10000", price(SearchSalePrice.UpperValue.Below10000, SearchSalePrice.LowerValue.Above1500));
        assertEquals("10000", price(SearchSalePrice.UpperValue.NoUpperLimit, SearchSalePrice.LowerValue.Above1000));

        SearchCondition condition = new SearchCondition("moon", SearchMediaFormat.All);
        condition.setSalePrice(SearchSalePrice.defaultPrice());
        assertFalse(condition.getQueryMap().containsKey("range.price"));
        condition.setSalePrice(new SearchSalePrice(SearchSalePrice.UpperValue.Below3000, SearchSalePrice.LowerValue.Above1500));
        assertEquals("1500,3000", condition.getQueryMap().get("range.price"));
    }

    @Test
    public void releaseChoicesSendTheirFlagOrMonth() {
        List<SearchRelease> releases = SearchRelease.getAllInternal(LocalDate.of(2024, 1, 31));
        assertEquals(SearchRelease.ReleaseType.values().length, releases.size());
        assertEquals(map(), releases.get(0).getQueryMap());
        assertEquals(map("opt.on_preorder", "1"), releases.get(1).getQueryMap());
        assertEquals(map("opt.on_released", "1"), releases.get(2).getQueryMap());
        assertEquals(map("term.release_year", "2023", "term.release_month", "12"), releases.get(3).getQueryMap());
        assertEquals(map("term.release_year", "2024", "term.release_month", "1"), releases.get(4).getQueryMap());
        assertEquals(map("term.release_year", "2024", "term.release_month", "2"), releases.get(5).getQueryMap());
        assertEquals(map("term.release_year", "2024", "term.release_month", "3"), releases.get(6).getQueryMap());
        assertEquals("February", releases.get(5).termReleaseMonthName);
        // The picker finds the chosen release again by its index.
        assertEquals(5, releases.get(5).getIndex());

        SearchCondition condition = new SearchCondition("moon", SearchMediaFormat.All);
        condition.setRelease(releases.get(5));
        assertEquals("2", condition.getQueryMap().get("term.release_month"));
        assertEquals("2024", condition.getRelatedQueryMap().get("term.release_year"));
    }

    @Test
    public void optionFlagsAreSentOnceAndCanBeRemoved() {
        SearchCondition condition = new SearchCondition("moon", SearchMediaFormat.All);
        condition.addOptionFlag(new SearchOptionFlag(SearchOptionFlag.Option.HasImageM));
        condition.addOptionFlag(new SearchOptionFlag(SearchOptionFlag.Option.HasImageM));
        condition.addOptionFlag(new SearchOptionFlag(SearchOptionFlag.Option.IsFirstpress));
        condition.removeOptionFlag(new SearchOptionFlag(SearchOptionFlag.Option.IncludeEoa));
        assertEquals(2, condition.getOptionFlags().size());
        assertEquals(map("q", "moon", "opt.has_image_m", "1", "opt.is_firstpress", "1"), condition.getQueryMap());
    }

    private static String price(SearchSalePrice.UpperValue upper, SearchSalePrice.LowerValue lower) {
        SearchSalePrice price = new SearchSalePrice(upper, lower);
        assertEquals("range.price", price.getQueryKey());
        return price.getQueryValue();
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
