/*
 * Feeds an ExpandableListView with grouped links. Each GroupedLink is a header row showing its
 * title and an expand or collapse icon, and each of its RelationLink children is a row showing the
 * link title. setLinks replaces the whole data set and triggers a refresh, and every count and
 * lookup reads the list currently held. Row views are reused: the holder created on inflation is
 * kept in the view's tag.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.shopinfo.GroupedLink;
import jp.co.sydeza.shopping.model.shopinfo.RelationLink;
import jp.co.sydeza.shopping.util.tools.ViewUtils;

public class RelationLinkAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Loaded lazily by getToggleDrawable on first use for each state, then the same instance is
     * reused for every group row.
     */
    private Drawable toggleOn;
    private Drawable toggleOff;
    /**
     * Starts empty, so the counts are zero before setLinks is called. setLinks stores the given
     * list itself, and it must not be null because getGroupCount calls size on it.
     */
    private List<GroupedLink> groupedLinks;

    public RelationLinkAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        groupedLinks = new ArrayList<>();
    }

    public void setLinks(List<GroupedLink> groupedLinks) {
        this.groupedLinks = groupedLinks;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupedLinks.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Positions are used directly as list indexes, so an out-of-range position throws from
        // List.get.
        return getGroup(groupPosition).getChildren().size();
    }

    @Override
    public GroupedLink getGroup(int groupPosition) {
        return groupedLinks.get(groupPosition);
    }

    @Override
    public RelationLink getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is just the position, and every child id is 0. hasStableIds returning false
        // tells the list not to rely on ids staying the same across changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final GroupViewHolder holder;

        // A recycled convertView is assumed to come from this method, so its tag is cast to
        // GroupViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_expandable_parent, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        GroupedLink group = getGroup(groupPosition);

        ViewUtils.setTextIfNeed(holder.textView, group.title);
        // The relative variant puts the icon on the start side and uses the bounds the drawable
        // already has, which is why getToggleDrawable sets them.
        holder.textView.setCompoundDrawablesRelative(
                getToggleDrawable(context, isExpanded), null, null, null);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final ChildViewHolder holder;

        // A recycled convertView is assumed to come from this method, so its tag is cast to
        // ChildViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_expandable_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Reads the same element as getChild.
        RelationLink relationLink = getGroup(groupPosition).getChildren().get(childPosition);
        ViewUtils.setTextIfNeed(holder.textView, relationLink.title);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true for every child lets child-click listeners fire on any link row.
        return true;
    }

    /**
     * One drawable is cached per state and sized once to its intrinsic width and height. The
     * context passed on the first call for each state is the one used to load it.
     */
    private Drawable getToggleDrawable(Context context, boolean isExpanded) {
        if (isExpanded) {
            if (toggleOn == null) {
                toggleOn = ContextCompat.getDrawable(context, R.drawable.toggle_on);
                toggleOn.setBounds(0, 0,
                        toggleOn.getIntrinsicWidth(), toggleOn.getIntrinsicHeight());
            }
            return toggleOn;
        } else {
            if (toggleOff == null) {
                toggleOff = ContextCompat.getDrawable(context, R.drawable.toggle_off);
                toggleOff.setBounds(0, 0,
                        toggleOff.getIntrinsicWidth(), toggleOff.getIntrinsicHeight());
            }
            return toggleOff;
        }
    }

    /**
     * The holder binds parent_title once at inflation, so later calls only update the text and
     * icon.
     */
    static final class GroupViewHolder {

        @BindView(R.id.parent_title) TextView textView;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The holder binds child_title once at inflation, so later calls only update the text.
     */
    static final class ChildViewHolder {

        @BindView(R.id.child_title) TextView textView;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
