/*
 * Process-wide event bus that carries ShopContentPagerData from pager page changes to any
 * subscriber. A single instance, created on first use of get() through the Holder class, wraps a
 * PublishSubject in a SerializedSubject so post() may be called from several threads. Subscribers
 * from toObservable() receive only items posted after they subscribe. createPostingListener ties a
 * ViewPager to the bus by posting one item per selected page.
 */
package jp.co.sydeza.shopping.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class ShopContentPagerDataBus {

    public static class Holder {
        public static final ShopContentPagerDataBus instance = new ShopContentPagerDataBus();
    }

    public static ShopContentPagerDataBus get() {
        return Holder.instance;
    }

    /**
     * Serialized so that concurrent onNext calls reach subscribers one at a time; the
     * PublishSubject replays nothing to late subscribers.
     */
    public SerializedSubject<ShopContentPagerData, ShopContentPagerData> bus = new SerializedSubject<>(PublishSubject.<ShopContentPagerData>create());

    private ShopContentPagerDataBus() {
    }

    public void post(ShopContentPagerData data) {
        bus.onNext(data);
    }

    public Observable<ShopContentPagerData> toObservable() {
        return bus;
    }

    public static ViewPager.OnPageChangeListener createPostingListener(final View view) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection posts; scroll progress and scroll state changes are ignored.
                ShopContentPagerDataBus.get().post(ShopContentPagerData.create(view, position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }
}
