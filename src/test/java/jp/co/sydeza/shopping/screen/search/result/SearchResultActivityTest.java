/*
 * Tests SearchResultActivity against the mock API. api.reply registers a reply per endpoint name,
 * and requestsTo lists the requests sent there. page(total, first, count) builds search replies
 * with numbered items. The tests cover several flows: related sections and products shown
 * together, sorting that re-requests with an order, refine handing the condition to
 * SearchOptionActivity, and a result tap opening WebActivity. Further tests cover paging at the
 * list end until the total is reached, and an error dialog whose button retries. start opens the
 * screen for keyword moon, and tearDown assumes a test has called it.
 */
package jp.co.sydeza.shopping.screen.search.result;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.squareup.okhttp.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.ScreenText;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.model.search.SearchOrder;
import jp.co.sydeza.shopping.screen.search.option.SearchOptionActivity;
import jp.co.sydeza.shopping.screen.web.WebActivity;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;
import jp.co.sydeza.shopping.view.dialog.SearchOrderDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /**
     * A single-facet reply, reused for either related persons or series.
     */
    private static final String PERSONS = "{\"facets\":[{\"name\":\"Aoi Hoshino\",\"url\":\"https://www.shop.example/person/p04\"}]}";

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<SearchResultActivity> controller;
    private SearchResultActivity activity;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsResultsAndRelatedSortsRefinesAndOpensAResult() {
        // Replies are registered before start, so the requests sent at launch find them.
        api.reply("search_product", page(2, 1, 2)).reply("rel_person", PERSONS).reply("rel_series", "{\"facets\":[]}");
        start(SearchMediaFormat.CDAlbum);
        // Seven rows: two section headers, each with one row, the products header and two items.
        ApiServerRule.idleUntil(() -> activity.adapter.getCount() == 7);
        // CDAlbum is sent as media_format=cdnomaxi, and opt.include_eoa=1 comes with the default
        // condition.
        assertEquals("/api/app/search_product?q=moon&term.media_format=cdnomaxi&opt.include_eoa=1", path(0));
        assertEquals("Related artists|Aoi Hoshino|Related series|No related series.|Products"
                + "|Item 1 Artist 1 / CD / 2024/01/01 ¥1,001|Item 2 Artist 2 / CD / 2024/01/02 ¥1,002", rows());

        activity.sortButton.performClick();
        ApiServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_SEARCH_ORDER") != null);
        SearchOrderDialogFragment picker = (SearchOrderDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_SEARCH_ORDER");
        picker.listView.performItemClick(null, SearchOrder.PriceAsc.ordinal(), 0);
        // The new reply is set before submit, because the submit sends the second request.
        api.reply("search_product", page(1, 7, 1));
        picker.getDialog().findViewById(R.id.picker_submit).performClick();
        // Six rows are the four related rows, the products header and the one item. The wait
        // requires the new request, the rebuilt list and the last price, so the old list cannot
        // satisfy it.
        ApiServerRule.idleUntil(() -> api.requestsTo("search_product").size() == 2 && activity.adapter.getCount() == 6 && rows().endsWith("¥1,007"));
        // PriceAsc is sent as order=-price.
        assertEquals("-price", Uri.parse(path(1)).getQueryParameter("order"));
        // The greedy pattern drops everything up to the last "|Products", keeping only the product
        // section.
        assertEquals("Products|Item 7 Artist 7 / CD / 2024/01/07 ¥1,007", rows().replaceAll(".*\\|(Products)", "$1"));

        activity.findViewById(R.id.search_result_refine).performClick();
        ApiServerRule.idleUntil(() -> true);
        Intent refine = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchOptionActivity.class.getName(), refine.getComponent().getClassName());
        SearchCondition condition = (SearchCondition) new ParcelerConverter().original(refine.getExtras().getParcelable("searchCondition"));
        assertEquals("moon " + SearchMediaFormat.CDAlbum + " " + SearchOrder.PriceAsc,
                condition.getQ() + " " + condition.getMediaFormat() + " " + condition.getOrder());

        // Position 5 is item 7, after the four related rows and the header.
        activity.listView.performItemClick(null, 5, 0);
        // The main looper clock is advanced 300 ms, so a start posted with up to that delay is
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.shop.example/product/7", opened.getStringExtra("initialUrl"));
    }

    @Test
    public void loadsTheNextPageAtTheEndUntilTheLast() {
        // Total 25 in pages of 10 means three requests: 1 to 10, 11 to 20 and 21 to 25.
        api.reply("search_product", page(25, 1, 10)).reply("rel_person", PERSONS).reply("rel_series", PERSONS);
        start(SearchMediaFormat.All);
        ApiServerRule.idleUntil(() -> activity.adapter.getSearchResults().getItemSize() == 10);
        api.reply("search_product", page(25, 11, 10));
        scrollToEnd();
        ApiServerRule.idleUntil(() -> activity.adapter.getSearchResults().getItemSize() == 20);
        api.reply("search_product", page(25, 21, 5));
        scrollToEnd();
        ApiServerRule.idleUntil(() -> activity.adapter.getSearchResults().getItemSize() == 25);
        // A scroll at 25 items must send nothing, which the request count of 3 confirms.
        scrollToEnd();

        // At the last page the end loads nothing more, and no loading row stays.
        assertFalse(activity.adapter.getSearchResults().isLoading());
        assertEquals(3, api.requestsTo("search_product").size());
        // The first request carries no page parameter, so it reads "null"; the later ones ask for
        // 2 and 3.
        assertEquals("null 2 3", page(0) + " " + page(1) + " " + page(2));
        // The pattern keeps only the text after the last separator, that is, the final row.
        assertEquals("Item 25 Artist 25 / CD / 2024/01/25 ¥1,025", rows().replaceAll(".*\\|", ""));
    }

    @Test
    public void failedSearchShowsTheErrorAndRetries() {
        // The search fails with 500, rel_person gets no reply, and rel_series gets the one facet.
        api.reply("search_product", new MockResponse().setResponseCode(500)).reply("rel_series", PERSONS);
        start(SearchMediaFormat.All);
        ApiServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG") != null
                && activity.adapter.getCount() == 6);
        // The related persons failed too (404): their section says there are none.
        assertEquals("Related artists|No related artists.|Related series|Aoi Hoshino|Products|No products found.", rows());
        // After the failure no loading state is left.
        assertFalse(activity.adapter.getSearchResults().isLoading());

        api.reply("search_product", page(1, 3, 1));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG")).getDialog()
                .findViewById(android.R.id.button1).performClick();
        // button1 is the dialog's positive button; pressing it sends the search again, and the
        // reply has the single item 3.
        ApiServerRule.idleUntil(() -> activity.adapter.getSearchResults().getItemSize() == 1);
        assertEquals(2, api.requestsTo("search_product").size());
        assertEquals("Products|Item 3 Artist 3 / CD / 2024/01/03 ¥1,003", rows().replaceAll(".*\\|(Products)", "$1"));
    }

    private void start(SearchMediaFormat format) {
        Intent intent = SearchResultActivityAutoBundle.createIntentBuilder(new SearchCondition("moon", format))
                .build(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        activity = controller.get();
    }

    private void scrollToEnd() {
        // Selecting the last adapter row reaches the end of the list, which is what the paging
        // reacts to.
        activity.listView.setSelection(activity.adapter.getCount() - 1);
        ApiServerRule.idleUntil(() -> true);
    }

    private String rows() {
        return ScreenText.rows(activity.listView);
    }

    private String path(int request) {
        return api.requestsTo("search_product").get(request).getPath();
    }

    private String page(int request) {
        // getQueryParameter returns null when the request has no page parameter.
        return Uri.parse(path(request)).getQueryParameter("page");
    }

    /**
     * A reply of the search API: count items numbered from first, out of total.
     */
    private static String page(int total, int first, int count) {
        // For page(25, 21, 5) the items are 21 to 25. %03d turns 7 into ¥1,007 and 25 into ¥1,025,
        // and %02d gives the release day 2024/01/07.
        StringBuilder json = new StringBuilder("{\"total\":" + total + ",\"items\":[");
        for (int i = first; i < first + count; i++) {
            json.append(i > first ? "," : "").append(String.format("{\"image\":\"\",\"artist\":\"Artist %d\",\"media\":\"CD\","
                    + "\"title\":\"Item %d\",\"price\":\"¥1,%03d\",\"release\":\"2024/01/%02d\",\"url\":\"https://www.shop.example/product/%d\"}",
                    i, i, i, i, i));
        }
        return json.append("]}").toString();
    }
}
