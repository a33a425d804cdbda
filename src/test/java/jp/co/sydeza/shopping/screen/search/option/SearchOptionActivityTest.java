/*
 * Tests SearchOptionActivity, opened with keyword moon and format All. The list alternates headers
 * with picker rows at 1, 3 and 5, followed by flag rows from 7 to 16. open taps a row and returns
 * the dialog that appears under the given tag. rows renders the five checked rows through the
 * adapter. The test sets format, price range and release month, toggles two flags, then searches.
 * The condition sent to SearchResultActivity must carry every choice.
 */
package jp.co.sydeza.shopping.screen.search.option;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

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

import java.util.Locale;
import java.util.TreeMap;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.ScreenText;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchOptionActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<SearchOptionActivity> controller;
    private SearchOptionActivity activity;

    @Before
    public void setUp() {
        Intent intent = SearchOptionActivityAutoBundle.createIntentBuilder(new SearchCondition("moon", SearchMediaFormat.All))
                .build(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(SearchOptionActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void pickersAndFlagsEditTheConditionThatIsSearched() {
        // Rows: header, format, header, price, header, release, header, then the option flags.
        assertEquals("All|No minimum, No maximum|Any time|[ ]First press only|[x]Include discontinued items", rows());

        // Each picker's list positions are the ordinals of its enum.
        SearchMediaFormatDialogFragment format = open(1, "DIALOG_SEARCH_MEDIA_FORMAT");
        format.listView.performItemClick(null, SearchMediaFormat.Bluray.ordinal(), 0);
        format.getDialog().findViewById(R.id.picker_submit).performClick();
        SearchSalePriceDialogFragment price = open(3, "DIALOG_SEARCH_SALE_PRICE");
        price.lowerListView.performItemClick(null, SearchSalePrice.LowerValue.Above1500.ordinal(), 0);
        price.upperListView.performItemClick(null, SearchSalePrice.UpperValue.Below5000.ordinal(), 0);
        price.getDialog().findViewById(R.id.picker_submit).performClick();
        // A picker closed without submitting keeps the choice.
        price = open(3, "DIALOG_SEARCH_SALE_PRICE");
        // On the reopened dialog, NoLowerLimit is chosen and then closed without submitting, so
        // the lower bound must stay 1,500.
        price.lowerListView.performItemClick(null, SearchSalePrice.LowerValue.NoLowerLimit.ordinal(), 0);
        price.getDialog().findViewById(R.id.picker_close).performClick();
        SearchReleaseDialogFragment release = open(5, "DIALOG_SEARCH_RELEASE");
        release.listView.performItemClick(null, SearchRelease.ReleaseType.NextMonth.ordinal(), 0);
        release.getDialog().findViewById(R.id.picker_submit).performClick();
        // A tap toggles a flag: row 7 goes on and row 16 goes off.
        activity.listView.performItemClick(null, 7, 0);
        activity.listView.performItemClick(null, 16, 0);

        // The next month is computed the same way the expectation shows it, as a full English
        // month name. In December it is January, and the release year below rolls over too.
        LocalDate next = LocalDate.now().plusMonths(1);
        assertEquals("Blu-ray|1,500 yen or more, 5,000 yen or less|" + next.getMonth().getDisplayName(TextStyle.FULL, Locale.US)
                + "|[x]First press only|[ ]Include discontinued items", rows());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        SearchCondition condition = (SearchCondition) new ParcelerConverter().original(search.getExtras().getParcelable("searchCondition"));
        // The TreeMap sorts the keys, so the comparison does not depend on map order. Only the
        // checked flag appears, as opt.is_firstpress=1.
        assertEquals("{opt.is_firstpress=1, q=moon, range.price=1500,5000, term.media_format=bluray, term.release_month="
                + next.getMonthValue() + ", term.release_year=" + next.getYear() + "}", new TreeMap<>(condition.getQueryMap()).toString());
    }

    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T open(int row, String tag) {
        // First waiting for no dialog with this tag keeps a second open of the same picker from
        // returning the previous, still closing fragment.
        ApiServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
        activity.listView.performItemClick(null, row, 0);
        ApiServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The format, price and release rows and the first and last flag rows, as shown.
     */
    private String rows() {
        ApiServerRule.idleUntil(() -> true);
        StringBuilder text = new StringBuilder();
        for (int row : new int[]{1, 3, 5, 7, 16}) {
            // A null convertView makes the adapter build a fresh row, so row 16 can be read even
            // when it is off screen.
            android.view.View view = activity.listView.getAdapter().getView(row, null, activity.listView);
            CheckBox box = view.findViewById(R.id.select_checkbox);
            // The separator goes before every row but the first. The prefix is [x] or [ ] for
            // checkbox rows and nothing for rows without one.
            text.append(row > 1 ? "|" : "").append(box == null ? "" : box.isChecked() ? "[x]" : "[ ]").append(ScreenText.of(view));
        }
        return text.toString();
    }
}
