/*
 * Tests ReorderMyShopsActivity. Five shops are stored, and only those with an empty last argument
 * are listed. Synthesised touch events on a row's handle drag it down one place. The dragged order
 * must survive recreation, and save must write it with each listed shop's sub shops right after
 * it. The second test checks that with no shops, both loading and saving show the error dialog and
 * the screen stays. rows waits for a settled layout and reads rows in adapter order; myShopIds
 * reads the stored order back.
 */
package jp.co.sydeza.shopping.screen.setting.reordermyshops;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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
import jp.co.sydeza.shopping.ScreenText;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.model.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReorderMyShopsActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private ActivityController<ReorderMyShopsActivity> controller;
    private DatabaseService database;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void dragFirstRankShopsAndSaveTheirNewOrder() {
        database = SydezaApplication.getBaseComponent().shopManager().databaseService;
        // music/jpop and goods/figures carry their parent's id as the last argument and are not
        // listed.
        database.replaceMyShops(Arrays.asList(new Shop("music", "Music", 1, ""), new Shop("music/jpop", "J-Pop", 2, "music"),
                new Shop("video", "Video", 5, ""), new Shop("goods", "Goods", 8, ""), new Shop("goods/figures", "Figures", 9, "goods")));
        controller = Robolectric.buildActivity(ReorderMyShopsActivity.class).setup();
        assertEquals("Music Video Goods", rows());

        // Dragging row 0 gives Video Music Goods, and dragging row 1 then gives Video Goods Music.
        dragDown(0);
        dragDown(1);
        assertEquals("Video Goods Music", rows());

        // The dragged order survives the screen's recreation.
        controller.recreate();
        // recreate destroys and rebuilds the activity, so this checks the saved instance state.
        assertEquals("Video Goods Music", rows());

        ReorderMyShopsActivity activity = controller.get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // Saving finishes the screen, so waiting for isFinishing makes sure the database write is
        // done before it is read.
        ApiServerRule.idleUntil(activity::isFinishing);
        // Each first-rank shop takes its sub shops along.
        assertEquals(Arrays.asList("video", "goods", "goods/figures", "music", "music/jpop"), myShopIds());
    }

    @Test
    public void withoutMyShopsLoadingAndSavingShowTheError() {
        controller = Robolectric.buildActivity(ReorderMyShopsActivity.class).setup();
        ReorderMyShopsActivity activity = controller.get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // With no shops, the error already appears on load. It is cancelled, and its removal
        // awaited, so the lookup after save finds the new dialog.
        ApiServerRule.idleUntil(() -> fragments.findFragmentByTag("ERROR_DIALOG_EMPTY_MY_SHOPS") != null);
        ((DialogFragment) fragments.findFragmentByTag("ERROR_DIALOG_EMPTY_MY_SHOPS")).getDialog().cancel();
        ApiServerRule.idleUntil(() -> fragments.findFragmentByTag("ERROR_DIALOG_EMPTY_MY_SHOPS") == null);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        Dialog error = ((DialogFragment) fragments.findFragmentByTag("ERROR_DIALOG_EMPTY_MY_SHOPS")).getDialog();
        assertEquals("You have no shops to reorder. Select your shops first. OK", ScreenText.of(error.getWindow().getDecorView()));
        ApiServerRule.idleUntil(() -> true);
        // After the save error, the screen must not finish.
        assertFalse(activity.isFinishing());
    }

    /**
     * Presses the drag handle of the row and moves it down past the next row.
     */
    private void dragDown(int position) {
        RecyclerView list = controller.get().recyclerView;
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The press lands 10 px inside the handle's left edge, at the row's vertical middle.
        float x = row.findViewById(R.id.reorder_icon).getLeft() + 10;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Six moves of a quarter row take the finger 1.5 rows down, past the next row's middle,
        // and the release happens there.
        for (int step = 1; step <= 6; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + step * row.getHeight() * 0.25f);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + 1.5f * row.getHeight());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // obtain takes the event from the platform's pool, and recycle returns it after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling after each event runs what the event posted before the next one arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String rows() {
        RecyclerView list = controller.get().recyclerView;
        // Waiting until no layout is pending makes the holders' adapter positions match what is
        // shown.
        ApiServerRule.idleUntil(() -> list.getChildCount() > 0 && !list.isLayoutRequested());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are read by adapter position, so the text follows the adapter's order, not the
            // child order.
            text.append(i > 0 ? " " : "").append(ScreenText.of(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return text.toString();
    }

    private List<String> myShopIds() {
        List<String> ids = new ArrayList<>();
        // toBlocking().first() waits for the first list the observable emits.
        for (Shop shop : database.myShops().toBlocking().first()) {
            ids.add(shop.shopId);
        }
        return ids;
    }
}
