/*
 * After inflation, the header and expandable list are found, and an adapter and click listeners
 * are wired to them. bindContent groups the content's links with GroupedLink.group, hands the
 * groups to the adapter, and then sets each group's open state by index. Group clicks read each
 * group's collapsable flag back from the adapter. The content has no pages, so bindItemPage does
 * nothing.
 */
package jp.co.sydeza.shopping.view.shopcontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.GroupedLink;
import jp.co.sydeza.shopping.model.shopinfo.RelationLink;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.navigation.NavigationBus;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.RelationLinkAdapter;

/**
 * Shows relation links grouped under their headers. Collapsable groups open on a tap; the others
 * stay open. A tapped link is posted for navigation.
 */
public class RelationLinkContentLayout extends BaseShopContentBindable<ShopContent<RelationLink>> {
    /**
     * These three are null until onFinishInflate runs, so bindContent must not be called before
     * inflation ends.
     */
    public TextView headerView;
    public ExpandableListView listView;
    public RelationLinkAdapter adapter;

    public RelationLinkContentLayout(Context context) {
        super(context);
    }

    public RelationLinkContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelationLinkContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        // The parent's onFinishInflate runs first, so the child views exist before they are looked
        // up.
        super.onFinishInflate();
        headerView = findViewById(R.id.content_header);
        listView = findViewById(R.id.content_list);
        adapter = new RelationLinkAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Consumed for a group that is not collapsable, so it stays open.
                return !adapter.getGroup(groupPosition).collapsable;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                NavigationBus.get().post(adapter.getChild(groupPosition, childPosition).getUrl());
                // Returning true marks the tap as handled, so the list does no default click
                // handling for it.
                return true;
            }
        });
    }

    @Override
    public void bindContent(ShopContent<RelationLink> content) {
        // Passing true hides the header when the content has no header text.
        ViewUtils.setTextIfNeed(headerView, content.header, true);
        final List<GroupedLink> groups = GroupedLink.group(content.items);
        // The adapter gets the groups before the loop, because expandGroup and collapseGroup take
        // positions in the adapter's list. The loop index i matches those positions only if the
        // adapter keeps this order.
        adapter.setLinks(groups);
        // Each bind sets the open state again from the flags: collapsable groups start closed and
        // the others open. The group click listener then keeps the non-collapsable groups from
        // closing.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).collapsable) {
                listView.collapseGroup(i);
            } else {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public void bindItemPage(int pageIndex) {
        // Nothing
    }
}
