/*
 * Item decoration that draws the theme's listDivider drawable under each child of a RecyclerView.
 * getItemOffsets reserves the drawable's intrinsic height below every item, and onDraw paints the
 * drawable into that gap across the width between the left and right padding.
 */
package jp.co.sydeza.shopping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 汎用型セパレータ
 */
public class SimpleRecyclerViewDivider extends RecyclerView.ItemDecoration {

    private Drawable dividerDrawable;

    /**
     * The array holds a single attribute, so index 0 in the constructor reads the listDivider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public SimpleRecyclerViewDivider(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        dividerDrawable = styledAttributes.getDrawable(0);
        // The drawable is read first and the TypedArray is recycled afterwards, because a recycled
        // array can't be read.
        styledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
    }

    /**
     * 描画を行う
     *
     * @param c 描画キャンバス
     * @param parent 描画対象の RecyclerView
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only attached children are visited, so each visible row, the last one included, gets a
        // divider.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // For example, a child whose bottom is 200 with a bottom margin of 8 and a divider
            // height of 2 gets bounds from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerDrawable.getIntrinsicHeight();

            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the space for the divider opens below each item and
        // not above it.
        outRect.set(0, 0, 0, dividerDrawable.getIntrinsicHeight());
    }
}
