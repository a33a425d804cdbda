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
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Pickup;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.AutoCarouselHandler;
import jp.co.sydeza.shopping.view.ShopContentPagerDataBus;
import jp.co.sydeza.shopping.view.adapter.PickupPagerAdapter;
import jp.co.sydeza.shopping.view.widget.NWPageControl;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightViewPager;

public class PickupContentLayout extends BaseShopContentBindable<ShopContent<Pickup>> {

    @BindView(R.id.content_header) public TextView headerView;
    @BindView(R.id.content_view_pager) public WrapContentHeightViewPager viewPager;
    @BindView(R.id.page_control) public NWPageControl pageControl;
    public PickupPagerAdapter pagerAdapter;
    public AutoCarouselHandler carouselHandler;

    public PickupContentLayout(Context context) {
        super(context);
    }

    public PickupContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PickupContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Binding must come first, because viewPager and pageControl stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        pagerAdapter = new PickupPagerAdapter(getContext(), 5);
        viewPager.setAdapter(pagerAdapter);

        // Fixes the pager to the pickup image width and height from dimension resources, replacing
        // whatever size the layout gave it.
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.pickup_image_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.pickup_image_height);
        viewPager.setLayoutParams(params);

        pageControl.setViewPager(viewPager);
        // The handler gets an interval of 5000 ms (TimeUnit.SECONDS.toMillis(5)).
        carouselHandler = new AutoCarouselHandler(viewPager,
                TimeUnit.SECONDS.toMillis(5));
        // Both listeners are registered on the page control, not the pager. The second one is
        // built from this layout by ShopContentPagerDataBus.
        pageControl.addOnPageChangeListener(carouselHandler);
        pageControl.addOnPageChangeListener(ShopContentPagerDataBus.createPostingListener(this));
    }

    @Override
    public void bindContent(ShopContent<Pickup> content) {
        // Unlike banners, the header is set from content.header; the final true argument goes to
        // ViewUtils.setTextIfNeed as given.
        ViewUtils.setTextIfNeed(headerView, content.header, true);

        // FIXME: ドメインの情報をViewにそのまま渡しているため依存関係が目に見えにくい
        pagerAdapter.setItems(content.items);
        // Order matters: the adapter gets its items first, then the indicator is refreshed against
        // them, then the timer restarts for the new set.
        pageControl.notifyDataSetChanged();
        carouselHandler.restart();
    }

    @Override
    public void bindItemPage(int position) {
        // A position equal to the current page is ignored. For example, with page 1 showing,
        // position 1 does nothing and position 3 moves the indicator to page 3.
        if (position != viewPager.getCurrentItem()) {
            pageControl.setPosition(position);
        }
    }

}
