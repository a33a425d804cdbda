package jp.co.sydeza.shopping.view.shopcontent;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Banner;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentType;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerContentLayoutTest {

    @Test
    public void carouselPagesWrapAndPauseWhileDragged() {
        BannerContentLayout layout = (BannerContentLayout) LayoutInflater
                .from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.layout_shop_content_banner, null, false);
        List<Banner> banners = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Banner banner = new Banner();
            banner.image = "https://www.shop.example/b" + i + ".png";
            banner.url = "https://www.shop.example/b" + i;
            banners.add(banner);
        }
        layout.bindContent(new ShopContent<>(null, banners, null, ShopContentType.Banner, "banner"));

        // At most three of the four banners get a page, each with its indicator.
        assertEquals(3, layout.bannerPager.getAdapter().getCount());
        assertEquals(3, layout.pageControl.getChildCount());
        assertEquals(0, layout.bannerPager.getCurrentItem());
        int[] expected = {1, 2, 0};
        for (int page : expected) {
            advance(5);
            assertEquals(page, layout.bannerPager.getCurrentItem());
        }

        // A drag holds the carousel until the pager settles again.
        layout.pageControl.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        advance(6);
        assertEquals(0, layout.bannerPager.getCurrentItem());
        layout.pageControl.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        advance(5);
        assertEquals(1, layout.bannerPager.getCurrentItem());

        // A page kept for the row is shown again when the row is bound, and out-of-range ones are ignored.
        layout.bindItemPage(2);
        assertEquals(2, layout.bannerPager.getCurrentItem());
        layout.bindItemPage(3);
        assertEquals(2, layout.bannerPager.getCurrentItem());
        layout.carouselHandler.stop();
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
