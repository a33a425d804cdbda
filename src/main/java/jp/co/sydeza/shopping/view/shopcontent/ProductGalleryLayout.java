/*
 * Shows one block of shop content as a header, a paged product grid with a page indicator, and two
 * links. onFinishInflate binds the views and joins the ProductGridPagerAdapter, the pager and the
 * NWPageControl, so it must run before bindContent, bindItemPage or either click handler touches
 * them. bindContent fills the grid from the content's items, and the content's type and moreUrl
 * decide which link is shown. Taps post URLs to NavigationBus, and the delete link also empties
 * the grid on the spot.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Product;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentType;
import jp.co.sydeza.shopping.navigation.NavigationBus;
import jp.co.sydeza.shopping.navigation.NavigationHost;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.ShopContentPagerDataBus;
import jp.co.sydeza.shopping.view.adapter.ProductGridPagerAdapter;
import jp.co.sydeza.shopping.view.widget.LinkStyleTextView;
import jp.co.sydeza.shopping.view.widget.NWPageControl;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightViewPager;

public class ProductGalleryLayout extends BaseShopContentBindable<ShopContent<Product>> {

    @BindView(R.id.content_header)
    public TextView headerView;
    @BindView(R.id.content_gallery_pager)
    public WrapContentHeightViewPager galleryPager;
    @BindView(R.id.page_control)
    public NWPageControl pageControl;
    @BindView(R.id.more_products)
    public LinkStyleTextView moreProductsLink;
    @BindView(R.id.delete_history_link)
    public LinkStyleTextView deleteHistoryLink;

    public ProductGridPagerAdapter pagerAdapter;

    public ProductGalleryLayout(Context context) {
        super(context);
    }

    public ProductGalleryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductGalleryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding comes after super and before the next lines, because those read galleryPager and
        // pageControl, which are null until bound.
        ButterKnife.bind(this);
        pagerAdapter = new ProductGridPagerAdapter(getContext());
        galleryPager.setAdapter(pagerAdapter);
        // pageControl is tied to galleryPager first, so the listener added next receives that
        // pager's page changes; ShopContentPagerDataBus builds the listener for this layout.
        pageControl.setViewPager(galleryPager);
        pageControl.addOnPageChangeListener(ShopContentPagerDataBus.createPostingListener(this));
    }

    @OnClick({R.id.more_products})
    public void onClickMoreLink() {
        NavigationBus.get().post(moreProductsLink.getUrl());
    }

    @OnClick({R.id.delete_history_link})
    public void onClickDeleteHistoryLink() {
        NavigationBus.get().post(NavigationHost.DeleteViewHistory.getUrl());
        // The grid is emptied locally right after the URL is posted, and notifyDataSetChanged then
        // brings the indicator's page count down to match the empty adapter.
        pagerAdapter.removeAllItems();
        pageControl.notifyDataSetChanged();
    }

    @Override
    public void bindContent(ShopContent<Product> content) {
        ViewUtils.setTextIfNeed(headerView, content.header, true);
        pagerAdapter.setContentType(content.type);
        pagerAdapter.setProducts(content.items);
        // This runs after setProducts so the indicator counts the pages of the new items, not the
        // old ones.
        pageControl.notifyDataSetChanged();
        boolean isRecentChecked = content.type == ShopContentType.RecentChecked;
        deleteHistoryLink.setVisibility(isRecentChecked ? View.VISIBLE : View.GONE);
        // Example: type RecentChecked hides this link even when it has a moreUrl. Any other type
        // with a null or empty moreUrl hides it too. Only a non-RecentChecked type with a
        // non-empty moreUrl shows it. The URL is stored in every case.
        moreProductsLink.setVisibility(isRecentChecked || TextUtils.isEmpty(content.moreUrl) ? GONE : VISIBLE);
        moreProductsLink.setUrl(content.moreUrl);
    }

    @Override
    public void bindItemPage(final int position) {
        // If the pager already shows that page, nothing changes; otherwise the indicator is moved
        // to the given index.
        if (position == galleryPager.getCurrentItem()) {
            return;
        }
        pageControl.setPosition(position);
    }
}
