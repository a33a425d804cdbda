/*
 * Shows one block of shop content as a header and a narrow, centered list of shops without
 * dividers. onFinishInflate binds the views, hides the more link and resizes the list, so it must
 * run before bindContent. A row tap posts that shop's URL to NavigationBus. bindItemPage ignores
 * its index.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.navigation.NavigationBus;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.SubShopListAdapter;
import jp.co.sydeza.shopping.view.widget.LinkStyleTextView;
import jp.co.sydeza.shopping.view.widget.WrapContentHeightListView;

public class SubShopContentLayout extends BaseShopContentBindable<ShopContent<Shop>> {

  @BindView(R.id.content_header)
  public TextView headerView;
  @BindView(R.id.content_list)
  public WrapContentHeightListView listView;
  @BindView(R.id.more_link)
  public LinkStyleTextView moreLinkView;

  public SubShopListAdapter subShopListAdapter;

  public SubShopContentLayout(Context context) {
    super(context);
  }

  public SubShopContentLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SubShopContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // The more link is hidden here and nothing in this class shows it again, since bindContent
    // never touches it.
    moreLinkView.setVisibility(GONE);
    subShopListAdapter = new SubShopListAdapter(getContext());
    listView.setDivider(null);
    listView.setAdapter(subShopListAdapter);
    // The cast requires the list's parent to be a LinearLayout; any other parent makes it throw
    // ClassCastException.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
    // The list width is fixed to the sub_shop_item_width dimension and centered, instead of using
    // the width from the layout file.
    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.sub_shop_item_width);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    listView.setLayoutParams(layoutParams);
  }

  @Override
  public void bindContent(ShopContent<Shop> content) {
    ViewUtils.setTextIfNeed(headerView, content.header, true);
    // Only the header and the list change per content; moreUrl is not read.
    subShopListAdapter.replace(content.items);
  }

  @Override
  public void bindItemPage(int position) {
    // Do nothing
  }

  @OnItemClick(R.id.content_list)
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes the adapter's shops, so the tapped row's shop supplies the posted URL.
    NavigationBus.get().post(subShopListAdapter.getItem(position).getUrl());
  }
}
