/*
 * Measures an expandable list tall enough to show every group and each expanded group's children
 * whenever its height is not fixed. onMeasure lets the superclass measure first. It then asks the
 * adapter for each group view and each expanded child view, without passing a view to reuse,
 * measures each one, and adds up their heights plus the dividers. Under AT_MOST the total is
 * capped at the available height, and under UNSPECIFIED it is used as is. Under EXACTLY the
 * superclass height is kept, and the width always comes from the superclass.
 */
package jp.co.sydeza.shopping.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class WrapContentHeightExpandableListView extends ExpandableListView {
    public WrapContentHeightExpandableListView(Context context) {
        super(context);
    }

    public WrapContentHeightExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentHeightExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring through the superclass first gives the values that getMeasuredWidth and
        // getMeasuredHeight return further down.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            final ExpandableListAdapter listAdapter = getExpandableListAdapter();
            int listHeight = 0;

            if (listAdapter != null && !listAdapter.isEmpty()) {
                final int groupCount = listAdapter.getGroupCount();

                for (int groupPosition = 0; groupPosition < groupCount; ++groupPosition) {
                    final boolean isExpanded = isGroupExpanded(groupPosition);
                    // No view is passed for reuse, so the adapter builds a fresh view on each
                    // measure pass. These views are only measured and never added to the list.
                    final View groupView = listAdapter.getGroupView(groupPosition, isExpanded, null, this);

                    // The list's own specs are passed on, so under AT_MOST an item cannot be
                    // measured taller than the available height.
                    groupView.measure(widthMeasureSpec, heightMeasureSpec);
                    listHeight += groupView.getMeasuredHeight();

                    if (isExpanded) {
                        final int childCount = listAdapter.getChildrenCount(groupPosition);
                        for (int childPosition = 0; childPosition < childCount; ++childPosition) {
                            final boolean isLastChild = childPosition == childCount - 1;
                            final View childView = listAdapter.getChildView(groupPosition, childPosition, isLastChild, null, this);

                            childView.measure(widthMeasureSpec, heightMeasureSpec);
                            listHeight += childView.getMeasuredHeight();
                        }

                        if (childCount > 0) {
                            // A group with n children adds n dividers, one above each child. For
                            // example, 3 children with a 2px divider add 6px.
                            final int dividerHeight = getDividerHeight() * childCount;
                            listHeight += dividerHeight;
                        }
                    }
                }

                // n groups add n-1 dividers between them. This is skipped when the
                // adapter is empty, leaving a height of 0.
                final int dividerHeight = getDividerHeight() * (groupCount - 1);
                listHeight += dividerHeight;
            }

            switch (heightMode) {
                case MeasureSpec.AT_MOST:
                    // For example, a content height of 900 with 600 available gives 600, while a
                    // content height of 400 gives 400.
                    heightSize = (listHeight <= heightSize ? listHeight : heightSize);
                    break;
                default:
                    // This branch covers UNSPECIFIED, where the full content height is used.
                    heightSize = listHeight;
                    break;
            }
        } else {
            // Under EXACTLY, the height measured by the superclass is kept.
            heightSize = getMeasuredHeight();
        }

        // The width set by the superclass is kept unchanged.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, heightSize);
    }
}
