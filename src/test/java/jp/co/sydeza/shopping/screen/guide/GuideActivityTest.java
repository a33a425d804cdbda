/*
 * Checks that TopActivity starts GuideActivity while the shared preference asks for the guide. The
 * guide has three pages whose indicator follows taps. Closing from the last page, or pressing
 * back, finishes it and clears the preference, and after that TopActivity starts nothing. startTop
 * runs a full TopActivity lifecycle and returns whatever it started. color reads the paint of a
 * dot's current background state.
 */
package jp.co.sydeza.shopping.screen.guide;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.sydeza.shopping.ApiServerRule;
import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.data.kvs.SharedPrefInteractor;
import jp.co.sydeza.shopping.screen.top.TopActivity;
import jp.co.sydeza.shopping.view.widget.NWPageControl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void guideOpensFromTopUntilClosed() {
        // The notification permission is granted before TopActivity starts, so the run has
        // notifications allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent guide = startTop();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, guide).setup();
        GuideActivity activity = controller.get();
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        // A tap on a page's indicator moves its highlight there.
        NWPageControl dots = activity.viewPager.getChildAt(0).findViewById(R.id.page_control);
        int from = dots.currentPosition;
        // The modulo keeps the target in the three pages: from 2 it wraps to 0.
        int to = (from + 1) % 3;
        dots.getChildAt(to).performClick();
        // After the tap, only the tapped dot carries the current colour and the previous one is
        // back to normal.
        assertEquals(dots.colorCurrentDefault, color(dots.getChildAt(to)));
        assertEquals(dots.colorNormalDefault, color(dots.getChildAt(from)));
        // The last page is found by the visible finish view rather than by child index. If no page
        // shows it, last stays null and the click below throws.
        activity.viewPager.setCurrentItem(2);
        View last = null;
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View page = activity.viewPager.getChildAt(i);
            if (page.findViewById(R.id.guide_finish).getVisibility() == View.VISIBLE) {
                last = page;
            }
        }
        last.findViewById(R.id.guide_close).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(new SharedPrefInteractor(activity).shouldShowGuide());
        controller.pause().stop().destroy();

        // With the preference cleared, TopActivity starts nothing and startTop returns null.
        assertNull(startTop());

        // Back marks it shown as well.
        new SharedPrefInteractor(activity).putShouldShowGuide(true);
        // The destroyed activity is still used only as a Context for preferences. The flag was set
        // back to true just before, so the back press alone must clear it.
        controller = Robolectric.buildActivity(GuideActivity.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        assertFalse(new SharedPrefInteractor(activity).shouldShowGuide());
        controller.pause().stop().destroy();
    }

    private static int color(View dot) {
        // The cast holds only while the background's current state drawable is a ShapeDrawable.
        return ((ShapeDrawable) dot.getBackground().getCurrent()).getPaint().getColor();
    }

    private static Intent startTop() {
        ActivityController<TopActivity> top = Robolectric.buildActivity(TopActivity.class).setup();
        Intent next = shadowOf(top.get()).getNextStartedActivity();
        top.pause().stop().destroy();
        return next;
    }
}
