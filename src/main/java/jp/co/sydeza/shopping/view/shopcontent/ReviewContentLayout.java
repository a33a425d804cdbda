/*
 * Shows one block of shop content as a header, a list of reviews and an optional link.
 * onFinishInflate binds the views and attaches a ReviewAdapter, which each bindContent call
 * refills and which must exist before that call. Both tap handlers post a URL to NavigationBus: a
 * row tap posts that review's URL, and the link posts the stored moreUrl. bindItemPage ignores its
 * index.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.Review;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.navigation.NavigationBus;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.ReviewAdapter;
import jp.co.sydeza.shopping.view.widget.LinkStyleTextView;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightListView;

public class ReviewContentLayout extends BaseShopContentBindable<ShopContent<Review>> {
    @BindView(R.id.content_header)
    public TextView headerView;
    @BindView(R.id.content_list)
    public WrapContentHeightListView listView;
    @BindView(R.id.more_link)
    public LinkStyleTextView moreLinkView;

    public ReviewAdapter reviewAdapter;

    public ReviewContentLayout(Context context) {
        super(context);
    }

    public ReviewContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReviewContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The adapter is created here, so a bindContent call before inflation finishes would find
        // reviewAdapter still null.
        reviewAdapter = new ReviewAdapter(getContext());
        listView.setAdapter(reviewAdapter);
    }

    @Override
    public void bindContent(ShopContent<Review> content) {
        ViewUtils.setTextIfNeed(headerView, content.header, true);
        // The whole item list is handed to the adapter in one call.
        reviewAdapter.replace(content.items);
        moreLinkView.setUrl(content.moreUrl);
        // Example: a null or empty moreUrl hides the link, and any other value shows it. Because
        // setUrl runs first, a visible link always carries the current URL.
        moreLinkView.setVisibility(TextUtils.isEmpty(content.moreUrl) ? GONE : VISIBLE);
    }

    @Override
    public void bindItemPage(final int position) {
        // Do nothing
    }

    @OnItemClick(R.id.content_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's items, so the tapped row's own review supplies the posted
        // URL.
        NavigationBus.get().post(reviewAdapter.getItem(position).getUrl());
    }

    @OnClick(R.id.more_link)
    public void onClickMoreLink() {
        NavigationBus.get().post(moreLinkView.getUrl());
    }
}
