package jp.co.sydeza.shopping.screen.search.input;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchHistory;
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
        assertEquals("Media format: All", rowText(list, 0));

        list.performItemClick(null, 0, 0);
        SearchMediaFormatDialogFragment picker = (SearchMediaFormatDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PICKER_DIALOG_MEDIA_FORMAT");
        picker.listView.performItemClick(null, SearchMediaFormat.DVD.ordinal(), 0);
        picker.getDialog().findViewById(R.id.picker_submit).performClick();
        assertEquals("Media format: DVD", rowText(list, 0));

        // A keyword of spaces only is refused with the message.
        search("\u3000 ");
        Dialog error = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ERROR_DIALOG_KEYWORD_EMPTY")).getDialog();
        assertEquals("Please enter a keyword.",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        error.cancel();

        search("moon");
        SearchCondition condition = nextSearch();
        assertEquals("moon", condition.getQ());
        assertEquals(SearchMediaFormat.DVD, condition.getMediaFormat());

        // Back from the results, the history lists the search.
        controller.pause().resume();
        ApiServerRule.idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("Search history", rowText(list, 1));
        assertEquals("moon DVD", rowText(list, 2));

        list.performItemClick(null, 2, 0);
        condition = nextSearch();
        assertEquals("moon", condition.getQ());
        assertEquals(SearchMediaFormat.DVD, condition.getMediaFormat());
    }

    @Test
    public void historyIsNewestFirstMovesRepeatsUpAndKeepsTwenty() {
        DatabaseService database = SydezaApplication.getBaseComponent().shopManager().databaseService;
        for (int i = 1; i <= 21; i++) {
            database.addSearchHistory(new SearchHistory("k" + i, SearchMediaFormat.All));
        }
        database.addSearchHistory(new SearchHistory("k5", SearchMediaFormat.All));
        // Another format is another search.
        database.addSearchHistory(new SearchHistory("k21", SearchMediaFormat.Book));

        controller.pause().resume();
        ApiServerRule.idleUntil(() -> activity.adapter.searchHistories.size() == 20);
        List<String> shown = new ArrayList<>();
        for (SearchHistory history : activity.adapter.searchHistories) {
            shown.add(history.keyword + "/" + history.getMediaFormat());
        }
        List<String> expected = new ArrayList<>();
        expected.add("k21/Book");
        expected.add("k5/All");
        for (int i = 21; i >= 3; i--) {
            if (i != 5) {
                expected.add("k" + i + "/All");
            }
        }
        assertEquals(expected, shown);
    }

    private void search(String keyword) {
        activity.searchInput.setText(keyword);
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ApiServerRule.idleUntil(() -> true);
    }

    private SearchCondition nextSearch() {
        ApiServerRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return (SearchCondition) new ParcelerConverter().original(intent.getExtras().getParcelable("searchCondition"));
    }

    /**
     * The texts of the list row as laid out on screen, joined by spaces.
     */
    static String rowText(ListView list, int position) {
        ApiServerRule.idleUntil(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        StringBuilder text = new StringBuilder();
        collect(list.getChildAt(position - list.getFirstVisiblePosition()), text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
