/*
 * Drives SearchInputActivity through a fresh activity per test, built in setUp and torn down in
 * tearDown. Row 0 of the history list shows the media format and opens a picker dialog. A blank
 * keyword is refused with an error dialog. Real searches start SearchResultActivity carrying the
 * parcelled condition. After a pause and resume, the history list shows the searches newest first,
 * and tapping one searches again and moves it to the top. row waits for a laid-out child and reads
 * its text; assertSearched waits for and checks the started intent.
 */
package jp.co.sydeza.shopping.screen.search.input;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.ScreenText;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.screen.search.result.SearchResultActivity;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;
import jp.co.sydeza.shopping.view.dialog.SearchMediaFormatDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchInputActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<SearchInputActivity> controller;
    private SearchInputActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SearchInputActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void pickFormatSearchAndSearchAgainFromHistory() {
        ListView list = activity.searchHistoriesView;
        assertEquals("Media format: All", row(0));
        // Position 0 is the format row, and tapping it opens the picker, which is looked up by its
        // tag.
        list.performItemClick(null, 0, 0);
        SearchMediaFormatDialogFragment picker = (SearchMediaFormatDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PICKER_DIALOG_MEDIA_FORMAT");
        // The list position equals the enum ordinal, so the picker rows follow the enum's
        // declaration order.
        picker.listView.performItemClick(null, SearchMediaFormat.DVD.ordinal(), 0);
        picker.getDialog().findViewById(R.id.picker_submit).performClick();
        assertEquals("Media format: DVD", row(0));

        // A keyword of spaces only is refused with the message.
        search("\u3000 ");
        // The keyword was a full-width space followed by an ordinary space, which counts as empty.
        Dialog error = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ERROR_DIALOG_KEYWORD_EMPTY")).getDialog();
        assertEquals("Please enter a keyword. OK", ScreenText.of(error.getWindow().getDecorView()));
        // Null means the refused keyword started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The error is dismissed before the next searches.
        error.cancel();

        search("moon");
        assertSearched("moon", SearchMediaFormat.DVD);
        search("sun");
        assertSearched("sun", SearchMediaFormat.DVD);

        // Back from the results, the history lists the searches newest first.
        controller.pause().resume();
        // Four rows are the format row, the history header and the two entries.
        ApiServerRule.idleUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("Search history|sun DVD|moon DVD", row(1) + "|" + row(2) + "|" + row(3));

        // A history row searches again and moves to the top.
        list.performItemClick(null, 3, 0);
        // Position 3 is the older entry, moon. After it is searched again, it moves to row 2 and
        // sun drops to row 3.
        assertSearched("moon", SearchMediaFormat.DVD);
        controller.pause().resume();
        ApiServerRule.idleUntil(() -> "moon DVD".equals(row(2)));
        assertEquals("sun DVD", row(3));
    }

    private void search(String keyword) {
        activity.searchInput.setText(keyword);
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition asks for no particular state; callers that need one, as assertSearched
        // does, wait for it themselves.
        ApiServerRule.idleUntil(() -> true);
    }

    private void assertSearched(String keyword, SearchMediaFormat format) {
        // peek leaves the intent in place, so getNextStartedActivity below still consumes it.
        ApiServerRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        // The condition travels wrapped as a Parcelable under "searchCondition", and original
        // unwraps it.
        SearchCondition condition = (SearchCondition) new ParcelerConverter().original(intent.getExtras().getParcelable("searchCondition"));
        assertEquals(keyword, condition.getQ());
        assertEquals(format, condition.getMediaFormat());
    }

    /**
     * The row as laid out on the screen.
     */
    private String row(int position) {
        ListView list = activity.searchHistoriesView;
        // The position is a child index, which matches the adapter position only while the list is
        // not scrolled. The wait makes sure getChildAt returns a view.
        ApiServerRule.idleUntil(() -> list.getChildCount() > position);
        return ScreenText.of(list.getChildAt(position));
    }
}
