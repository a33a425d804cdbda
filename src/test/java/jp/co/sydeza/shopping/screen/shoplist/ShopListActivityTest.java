/*
 * Robolectric test of the shop list screen. It waits for the adapter to fill from the stored
 * preset shops and checks each row's name, view type and indentation. It then taps a row and
 * checks that the started ShopProxyActivity intent carries that row's shop id.
 */
package jp.co.sydeza.shopping.screen.shoplist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.screen.shop.ShopProxyActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void listsTheStoredShopsAndOpensTheTappedOne() {
        ActivityController<ShopListActivity> screen = Robolectric.buildActivity(ShopListActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.list_view);
        // The adapter fills asynchronously, so the test waits until it has any rows.
        ApiServerRule.idleUntil(() -> list.getAdapter().getCount() > 0);

        // The preset rows, in their order: first-rank shops flush, lower ranks drawn indented.
        String[] names = {"Music", "J-Pop", "Anime Songs", "Video", "Anime", "Goods", "Figures"};
        // The expected extra left offset for a lower-rank name is twice the indent_margin_start
        // dimension.
        int indent = 2 * screen.get().getResources().getDimensionPixelSize(R.dimen.indent_margin_start);
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.item_name);
            assertEquals(names[i], name.getText().toString());
            // Positions 0, 3 and 5 are Music, Video and Goods, which use view type 0; every child
            // row uses type 1.
            boolean firstRank = i == 0 || i == 3 || i == 5;
            assertEquals(firstRank ? 0 : 1, list.getAdapter().getItemViewType(i));
            if (!firstRank) {
                // getView returns a detached row, so it is measured and laid out here at 1080
                // pixels wide before the name's left edge is read.
                row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                row.layout(0, 0, 1080, row.getMeasuredHeight());
                assertEquals(row.getPaddingLeft() + indent, name.getLeft());
            }
        }

        // Position 4 is Anime, whose shop id is video/anime.
        shadowOf(list).performItemClick(4);
        // The drawer closes before the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Advancing the main looper by 300 ms first lets the delayed start run before the started
        // intent is read.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ShopProxyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("video/anime", next.getStringExtra("shopId"));
        screen.pause().stop().destroy();
    }
}
