package jp.co.sydeza.shopping.screen.search.option;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.model.search.SearchRelease;
import jp.co.sydeza.shopping.model.search.SearchSalePrice;
import jp.co.sydeza.shopping.screen.search.result.SearchResultActivity;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;
import jp.co.sydeza.shopping.view.dialog.SearchMediaFormatDialogFragment;
import jp.co.sydeza.shopping.view.dialog.SearchReleaseDialogFragment;
import jp.co.sydeza.shopping.view.dialog.SearchSalePriceDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchOptionActivityTest {
    // List rows: 0 header, 1 media format, 2 header, 3 price, 4 header, 5 release, 6 header, then
    // the option flags in the order of SearchOptionFlag.values().
    private static final int FIRST_PRESS_ROW = 7;
    private static final int INCLUDE_EOA_ROW = 16;

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<SearchOptionActivity> controller;
    private SearchOptionActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        Intent intent = SearchOptionActivityAutoBundle.createIntentBuilder(new SearchCondition("moon", SearchMediaFormat.All))
                .build(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(SearchOptionActivity.class, intent).setup();
        activity = controller.get();
        list = activity.listView;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void pickersAndFlagsEditTheConditionThatIsSearched() {
        assertEquals("All", row(1));
        assertEquals("No minimum, No maximum", row(3));
        assertEquals("Any time", row(5));
        assertTrue(checked(INCLUDE_EOA_ROW));

        SearchMediaFormatDialogFragment format = (SearchMediaFormatDialogFragment) open(1, "DIALOG_SEARCH_MEDIA_FORMAT");
        format.listView.performItemClick(null, SearchMediaFormat.Bluray.ordinal(), 0);
        format.getDialog().findViewById(R.id.picker_submit).performClick();

        SearchSalePriceDialogFragment price = (SearchSalePriceDialogFragment) open(3, "DIALOG_SEARCH_SALE_PRICE");
        price.lowerListView.performItemClick(null, SearchSalePrice.LowerValue.Above1500.ordinal(), 0);
        price.upperListView.performItemClick(null, SearchSalePrice.UpperValue.Below5000.ordinal(), 0);
        price.getDialog().findViewById(R.id.picker_submit).performClick();

        SearchReleaseDialogFragment release = (SearchReleaseDialogFragment) open(5, "DIALOG_SEARCH_RELEASE");
        release.listView.performItemClick(null, SearchRelease.ReleaseType.NextMonth.ordinal(), 0);
        release.getDialog().findViewById(R.id.picker_submit).performClick();

        list.performItemClick(null, FIRST_PRESS_ROW, 0);
        list.performItemClick(null, INCLUDE_EOA_ROW, 0);
        ApiServerRule.idleUntil(() -> true);

        LocalDate nextMonth = LocalDate.now().plusMonths(1);
        assertEquals("Blu-ray", row(1));
        assertEquals("1,500 yen or more, 5,000 yen or less", row(3));
        assertEquals(nextMonth.getMonth().getDisplayName(TextStyle.FULL, Locale.US), row(5));
        assertTrue(checked(FIRST_PRESS_ROW));
        assertFalse(checked(INCLUDE_EOA_ROW));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        SearchCondition condition = (SearchCondition) new ParcelerConverter().original(search.getExtras().getParcelable("searchCondition"));
        Map<String, String> expected = new HashMap<>();
        expected.put("q", "moon");
        expected.put("term.media_format", "bluray");
        expected.put("range.price", "1500,5000");
        expected.put("term.release_year", String.valueOf(nextMonth.getYear()));
        expected.put("term.release_month", String.valueOf(nextMonth.getMonthValue()));
        expected.put("opt.is_firstpress", "1");
        assertEquals(expected, condition.getQueryMap());
    }

    @Test
    public void cancellingAPickerKeepsTheChoice() {
        SearchSalePriceDialogFragment price = (SearchSalePriceDialogFragment) open(3, "DIALOG_SEARCH_SALE_PRICE");
        price.lowerListView.performItemClick(null, SearchSalePrice.LowerValue.Above3000.ordinal(), 0);
        price.getDialog().findViewById(R.id.picker_submit).performClick();

        price = (SearchSalePriceDialogFragment) open(3, "DIALOG_SEARCH_SALE_PRICE");
        price.lowerListView.performItemClick(null, SearchSalePrice.LowerValue.NoLowerLimit.ordinal(), 0);
        price.getDialog().findViewById(R.id.picker_close).performClick();
        ApiServerRule.idleUntil(() -> true);

        assertEquals("3,000 yen or more, No maximum", row(3));
        assertEquals("3000", activity.controller.searchCondition.getQueryMap().get("range.price"));
    }

    private Object open(int row, String tag) {
        ApiServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
        list.performItemClick(null, row, 0);
        ApiServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String row(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text)).getText().toString();
    }

    private boolean checked(int position) {
        return ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.select_checkbox)).isChecked();
    }
}
