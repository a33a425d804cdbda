/*
 * Shows a list of news items with an optional header and a "more" link. onFinishInflate attaches
 * an adapter to the list. bindContent replaces the items and sets the header and link, and a tap
 * on an item or on the link posts that URL to NavigationBus. There is no paging, so bindItemPage
 * does nothing.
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
import jp.co.sydeza.shopping.model.shopinfo.News;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.navigation.NavigationBus;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.NewsAdapter;
import jp.co.sydeza.shopping.view.widget.LinkStyleTextView;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightListView;

public class NewsContentLayout extends BaseShopContentBindable<ShopContent<News>> {

    @BindView(R.id.content_header) public TextView headerView;
    @BindView(R.id.content_list) public WrapContentHeightListView listView;
    @BindView(R.id.more_link) public LinkStyleTextView moreLinkView;
    public NewsAdapter newsAdapter;

    public NewsContentLayout(Context context) {
        super(context);
    }

    public NewsContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Fields are bound before the adapter is attached, since listView is null until then.
        ButterKnife.bind(this);
        newsAdapter = new NewsAdapter(getContext());
        // Data
        listView.setAdapter(newsAdapter);
    }

    @Override
    public void bindContent(ShopContent<News> content) {
        // The header is set from content.header; the final true argument goes to
        // ViewUtils.setTextIfNeed as given.
        ViewUtils.setTextIfNeed(headerView, content.header, true);

        // Data
        newsAdapter.replace(content.items);

        // MoreLink
        moreLinkView.setUrl(content.moreUrl);
        // TextUtils.isEmpty treats null and "" alike, so the link shows only for a non-empty
        // moreUrl. The URL is still stored when the link is hidden.
        moreLinkView.setVisibility(TextUtils.isEmpty(content.moreUrl) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindItemPage(int position) {
        // Nothing
    }

    @OnItemClick(R.id.content_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the items from the last replace call, and that item's URL is posted
        // unchanged.
        NavigationBus.get().post(newsAdapter.getItem(position).getUrl());
    }

    @OnClick(R.id.more_link)
    public void onClickMoreLink() {
        // Posts whatever URL bindContent last stored on the link view.
        NavigationBus.get().post(moreLinkView.getUrl());
    }

}
