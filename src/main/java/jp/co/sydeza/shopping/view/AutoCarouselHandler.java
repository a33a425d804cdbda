package jp.co.sydeza.shopping.view;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves a pager to its next page every interval, from the last page back to the first. A drag by
 * the user stops it until the pager settles; every page change starts a full interval again.
 */
public class AutoCarouselHandler implements ViewPager.OnPageChangeListener {
    public final ViewPager viewPager;
    public final long intervalMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null) {
                int count = viewPager.getAdapter().getCount();
                if (count > 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                }
            }
            restart();
        }
    };

    public AutoCarouselHandler(ViewPager viewPager, long intervalMillis) {
        this.viewPager = viewPager;
        this.intervalMillis = intervalMillis;
    }

    public void restart() {
        stop();
        handler.postDelayed(advance, intervalMillis);
    }

    public void stop() {
        handler.removeCallbacks(advance);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        restart();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            stop();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            restart();
        }
    }
}
