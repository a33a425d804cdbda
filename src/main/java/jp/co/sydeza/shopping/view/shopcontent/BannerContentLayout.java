/*
 * Shows pickup items as an auto-advancing carousel under an optional header. Setup happens once in
 * onFinishInflate, which wires the pager, its adapter, a page indicator and a carousel handler,
 * and bindContent then feeds items in and restarts the timer. Attaching to and detaching from the
 * window restart and stop the timer. Page changes reach the carousel handler and a listener from
 * ShopContentPagerDataBus, and bindItemPage lets an outside position move the indicator.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Banner;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.view.AutoCarouselHandler;
import jp.co.sydeza.shopping.view.ShopContentPagerDataBus;
import jp.co.sydeza.shopping.view.adapter.BannerPagerAdapter;
import jp.co.sydeza.shopping.view.widget.NWPageControl;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightViewPager;

public class BannerContentLayout extends BaseShopContentBindable<ShopContent<Banner>> {

    @BindView(R.id.content_header) public TextView headerView;
    @BindView(R.id.content_view_pager) public WrapContentHeightViewPager bannerPager;
    @BindView(R.id.page_control) public NWPageControl pageControl;
    public BannerPagerAdapter pagerAdapter;
    public AutoCarouselHandler carouselHandler;

    public BannerContentLayout(Context context) {
        super(context);
    }

    public BannerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // carouselHandler is set only in onFinishInflate, so a layout that was never inflated
        // attaches without starting anything.
        if (carouselHandler != null) {
            carouselHandler.restart();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps the timer from turning pages while the layout is off screen.
        if (carouselHandler != null) {
            carouselHandler.stop();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because bannerPager and pageControl stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        pagerAdapter = new BannerPagerAdapter(getContext(), 3);
        bannerPager.setAdapter(pagerAdapter);

        // Fixes the pager to the banner image width and height from dimension resources, replacing
        // whatever size the layout gave it.
        ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.banner_image_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.banner_image_height);
        bannerPager.setLayoutParams(params);

        pageControl.setViewPager(bannerPager);
        // The handler gets an interval of 5000 ms (TimeUnit.SECONDS.toMillis(5)).
        carouselHandler = new AutoCarouselHandler(bannerPager,
                TimeUnit.SECONDS.toMillis(5));
        // Both listeners are registered on the page control, not the pager. The second one is
        // built from this layout by ShopContentPagerDataBus.
        pageControl.addOnPageChangeListener(carouselHandler);
        pageControl.addOnPageChangeListener(ShopContentPagerDataBus.createPostingListener(this));
    }

    @Override
    public void bindContent(ShopContent<Banner> content) {
        // Banner固有の処理
        headerView.setVisibility(View.GONE);

        // FIXME: ドメインの情報をViewにそのまま渡しているため依存関係が目に見えにくい
        pagerAdapter.setItems(content.items);
        // Order matters: the adapter gets its items first, then the indicator is refreshed against
        // them, then the timer restarts for the new set.
        pageControl.notifyDataSetChanged();
        carouselHandler.restart();
    }

    @Override
    public void bindItemPage(int position) {
        // A position equal to the current page is ignored. For example, with page 2 showing,
        // position 2 does nothing and position 0 moves the indicator to page 0.
        if (position != bannerPager.getCurrentItem()) {
            pageControl.setPosition(position);
        }
    }

}
