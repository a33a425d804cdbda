/*
 * Robolectric test of the my-shops selection screen. It seeds the database with two chosen shops
 * and builds the activity. It ticks rows through list clicks, checks that the ticks survive
 * recreation, then saves and reads the stored list back. rows() turns the whole list into one
 * string, so each step is a single assertion. The database reached through the application's base
 * component is shared by the test and the screen.
 */
package jp.co.sydeza.shopping.screen.setting.selectmyshops;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.model.Shop;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SelectMyShopsActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<SelectMyShopsActivity> controller;

    @After
    public void tearDown() {
        // Each test must assign controller before it ends, because this teardown drives it through
        // pause, stop and destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void checkUncheckSurviveRecreationAndSave() {
        // The shops are the preset shop master: Music (J-Pop, Anime Songs), Video (Anime), Goods (Figures).
        DatabaseService database = SydezaApplication.getBaseComponent().shopManager().databaseService;
        // Seeds video and its child video/anime as already chosen, so those two rows start ticked.
        database.replaceMyShops(Arrays.asList(new Shop("video", "Video", 5, ""), new Shop("video/anime", "Anime", 6, "video")));
        controller = Robolectric.buildActivity(SelectMyShopsActivity.class).setup();
        assertEquals("Music J-Pop Anime-Songs [x]Video [x]Anime Goods Figures", rows());

        // Position 0 is Music and position 4 is Anime. Ticking the parent also ticks J-Pop and
        // Anime Songs, while the second click unticks Anime.
        click(0);
        click(4);
        assertEquals("[x]Music [x]J-Pop [x]Anime-Songs [x]Video Anime Goods Figures", rows());

        // The database still holds Anime, so a reload from storage would tick it again. The
        // unchanged string therefore shows that the selection is carried across recreation by the
        // screen itself.
        controller.recreate();
        assertEquals("[x]Music [x]J-Pop [x]Anime-Songs [x]Video Anime Goods Figures", rows());

        SelectMyShopsActivity activity = controller.get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // Saving runs asynchronously and ends by finishing the activity, so waiting for
        // isFinishing makes sure the write is done before reading.
        ApiServerRule.idleUntil(activity::isFinishing);
        // Shops already mine keep their place; newly chosen ones follow in shop order.
        List<String> saved = new ArrayList<>();
        for (Shop shop : database.myShops().toBlocking().first()) {
            saved.add(shop.shopId);
        }
        // Anime was unticked and is dropped. The three music rows are appended after video in list
        // order.
        assertEquals(Arrays.asList("video", "music", "music/jpop", "music/anime"), saved);
    }

    private void click(int position) {
        ListView list = controller.get().findViewById(R.id.list_view);
        // Clicks through the row's child view, so it relies on the rows already being laid out,
        // which every earlier rows() call waits for.
        list.performItemClick(list.getChildAt(position), position, 0);
    }

    /**
     * The shop names as shown, with the checked ones marked "[x]".
     */
    private String rows() {
        ListView list = controller.get().findViewById(R.id.list_view);
        // Seven is the number of rows in the preset shop master. This waits until all of them
        // exist as children before reading.
        ApiServerRule.idleUntil(() -> list.getChildCount() == 7);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            boolean checked = ((CheckBox) list.getChildAt(i).findViewById(R.id.select_checkbox)).isChecked();
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString();
            // Spaces become hyphens so every name stays one token; for example, "Anime Songs"
            // becomes "Anime-Songs".
            text.append(i > 0 ? " " : "").append(checked ? "[x]" : "").append(name.replace(' ', '-'));
        }
        return text.toString();
    }
}
