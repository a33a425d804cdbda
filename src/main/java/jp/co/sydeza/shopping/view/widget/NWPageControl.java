/*
 * Shows one round button per page in a row or column, with the current page drawn in its own
 * colours and size. The control runs in one of two modes. When bound to a ViewPager, the page
 * count and current item come from the pager and its adapter, and page events are forwarded to
 * registered listeners. Without a pager, the caller sets them through setViewsCount. updateViews
 * discards and rebuilds every button, and setViewPager, setViewsCount, onPageSelected and
 * notifyDataSetChanged all end in it. A tapped button passes its index tag through onClick to
 * setPosition, which also moves the pager when one is set.
 */
package jp.co.sydeza.shopping.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.R;

public class NWPageControl extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * When non-null, this pager supplies the count and the current item, and setViewsCount is
     * ignored.
     */
    public ViewPager viewPager;
    public float indicatorSize;
    public float currentIndicatorSize;
    public float indicatorMargin;
    /**
     * setPosition checks indexes against this count. updateViews overwrites it with the adapter
     * count whenever a pager with an adapter is set.
     */
    public int viewsCount;
    /**
     * Stored so that buttons recreated by updateViews get the same clickable state.
     */
    public boolean indicatorClickable;
    public int colorCurrentDefault;
    public int colorCurrentPressed;
    public int colorNormalDefault;
    public int colorNormalPressed;
    /**
     * Receives the pager events that this control forwards, because setViewPager removes every
     * other listener from the pager.
     */
    public List<ViewPager.OnPageChangeListener> onPageChangeListeners;
    /**
     * Chooses the highlighted button only when no pager has an adapter. Otherwise updateViews
     * reads the pager's current item.
     */
    public int currentPosition;

    public NWPageControl(Context context) {
        this(context, null);
    }

    public NWPageControl(Context context, AttributeSet attrs) {
        // Passing nwpcStyles lets a theme-level default style supply the sizes and colours.
        this(context, attrs, R.attr.nwpcStyles);
    }

    public NWPageControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without attrs, the sizes and colours come from the theme's default style or the
        // fallbacks below.
        indicatorSize = 0;
        currentIndicatorSize = 0;
        indicatorMargin = 0;
        indicatorClickable = true;

        final Resources resources = context.getResources();

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
            attrs,
            R.styleable.NWPageControl,
            defStyleAttr,
            0
        );

        // The fallback is 8 dp in pixels; for example, a density of 2 gives 16 px.
        indicatorSize = typedArray.getDimension(
            R.styleable.NWPageControl_nwpcIndicatorSize,
            resources.getDisplayMetrics().density * 8
        );

        // If the size value is invalid, use the fixed default value instead.
        if (indicatorSize <= 0) {
            indicatorSize = resources.getDisplayMetrics().density * 8;
        }

        // By default the current indicator matches the normal size, so only the colours differ
        // unless this attribute is set.
        currentIndicatorSize = typedArray.getDimension(R.styleable.NWPageControl_nwpcCurrentIndicatorSize, indicatorSize);

        // If the size value is invalid, use the fixed default value instead.
        if (currentIndicatorSize <= 0) {
            currentIndicatorSize = indicatorSize;
        }

        indicatorMargin = typedArray.getDimension(
            R.styleable.NWPageControl_nwpcIndicatorMargin,
            resources.getDisplayMetrics().density * 8
        );

        // If the margin value is invalid, use the fixed default value instead.
        if (indicatorMargin <= 0) {
            indicatorMargin = resources.getDisplayMetrics().density * 8;
        }

        colorCurrentDefault = typedArray.getColor(
            R.styleable.NWPageControl_nwpcCurrentDefaultColor,
            ContextCompat.getColor(context, R.color.nwpc_indicator_current_default)
        );

        colorCurrentPressed = typedArray.getColor(
            R.styleable.NWPageControl_nwpcCurrentPressedColor,
            ContextCompat.getColor(context, R.color.nwpc_indicator_current_pressed)
        );

        colorNormalDefault = typedArray.getColor(
            R.styleable.NWPageControl_nwpcNormalDefaultColor,
            ContextCompat.getColor(context, R.color.nwpc_indicator_normal_default)
        );

        colorNormalPressed = typedArray.getColor(
            R.styleable.NWPageControl_nwpcNormalPressedColor,
            ContextCompat.getColor(context, R.color.nwpc_indicator_normal_pressed)
        );

        typedArray.recycle();

        // A vertical orientation from XML is kept; otherwise horizontal is set explicitly.
        if (getOrientation() != VERTICAL) {
            setOrientation(HORIZONTAL);
        }

        setGravity(Gravity.CENTER);
        onPageChangeListeners = new ArrayList<>();
    }

    public void setViewPager(@Nullable final ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaches from the previous pager so it stops driving this control.
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (viewPager != null) {
            // This removes every listener already on the new pager, not just this control's. Other
            // code that needs page events therefore has to register through this class's
            // addOnPageChangeListener.
            viewPager.clearOnPageChangeListeners();
        }

        this.viewPager = viewPager;

        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }

        // With a null pager, the rebuild uses the stored viewsCount and currentPosition.
        updateViews();
    }

    public void setViewsCount(final int viewsCount, final int selectedPosition) {
        // While a pager is set, the count always comes from its adapter, so this call does
        // nothing.
        if (viewPager != null) {
            return;
        }

        this.viewsCount = viewsCount;
        // The count is assigned first so the bounds check in setPosition uses it; for example,
        // setViewsCount(5, 4) passes because 4 < 5. An out-of-range position is ignored, and the
        // rebuild below still runs with the old currentPosition.
        setPosition(selectedPosition);
        updateViews();
    }

    public void addOnPageChangeListener(@Nullable final ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            onPageChangeListeners.add(listener);
        }
    }

    public void setPosition(final int position) {
        // Negative or too-large indexes are dropped silently.
        if (position < 0 || position >= viewsCount) {
            return;
        }

        if (viewPager != null) {
            // When the item changes, the pager calls onPageSelected, which rebuilds the buttons
            // and calls back here with the same index.
            viewPager.setCurrentItem(position);
        }

        currentPosition = position;
        if (viewPager == null) {
            // Nothing calls back without a pager, so the buttons are rebuilt here to move the
            // highlighted indicator.
            updateViews();
        } else {
            // With a pager, the rebuild comes from onPageSelected, so only a redraw is requested
            // here.
            invalidate();
        }
    }

    @Override
    public void setClickable(final boolean clickable) {
        // The flag is kept for later rebuilds. super.setClickable is not called, so the layout's
        // own clickable state is unchanged.
        indicatorClickable = clickable;
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);

            if (view != null) {
                view.setClickable(clickable);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Only the indicator buttons carry an Integer tag holding their index.
        if (!(v instanceof Button)) {
            return;
        }

        final Object tag = v.getTag();
        if (tag instanceof Integer) {
            setPosition((Integer) tag);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        for (final ViewPager.OnPageChangeListener listener : onPageChangeListeners) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // updateViews takes the highlight from the pager's current item. setPosition then stores
        // the index, and its setCurrentItem call targets the page already shown.
        updateViews();
        setPosition(position);

        for (final ViewPager.OnPageChangeListener listener : onPageChangeListeners) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        for (final ViewPager.OnPageChangeListener listener : onPageChangeListeners) {
            listener.onPageScrollStateChanged(state);
        }
    }

    public void notifyDataSetChanged() {
        updateViews();
    }

    public final void updateViews() {
        // The local copy leaves the field untouched when the pager's current item replaces it for
        // this rebuild.
        int currentPosition = this.currentPosition;

        if (viewPager != null && viewPager.getAdapter() != null) {
            // Overwriting viewsCount here keeps setPosition's bounds check in line with the
            // adapter.
            viewsCount = viewPager.getAdapter().getCount();
            currentPosition = viewPager.getCurrentItem();
        }

        // Every call discards all the buttons and creates new buttons and drawables.
        removeAllViews();

        for (int i = 0; i < viewsCount; i++) {
            final boolean isCurrent = i == currentPosition;
            // The wrapper applies AppBorderlessButtonStyle to each new button.
            final Button button = new Button(new ContextThemeWrapper(getContext(), R.style.AppBorderlessButtonStyle));
            setIndicatorBackground(button, isCurrent);

            int margin;
            LayoutParams layoutParams;

            if (isCurrent) {
                layoutParams = new LayoutParams((int) currentIndicatorSize, (int) currentIndicatorSize);
                // The margin shrinks by however much larger the current dot is, so every dot has
                // the same footprint. With size 16, current size 24 and margin 16, the margin is
                // 16 - 8 = 8. That gives 4 px per side and 24 + 8 = 32 px in total, the same as 16
                // + 16 for a normal dot. The margin goes negative if the size difference exceeds
                // the margin.
                margin = (int) (indicatorMargin - (currentIndicatorSize - indicatorSize));
            } else {
                layoutParams = new LayoutParams((int) indicatorSize, (int) indicatorSize);
                margin = (int) indicatorMargin;
            }

            // Half the margin goes on each side, so two neighbouring dots are separated by the
            // full margin.
            margin = (int) (margin / 2f);

            // manually override 4dp for each edge.
            final int minimalMargin = (int) (getResources().getDisplayMetrics().density * 4);

            // The computed spacing applies along the layout axis, and the fixed margin applies
            // across it.
            if (getOrientation() == HORIZONTAL) {
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;

                layoutParams.topMargin = minimalMargin;
                layoutParams.bottomMargin = minimalMargin;
            } else {
                layoutParams.topMargin = margin;
                layoutParams.bottomMargin = margin;

                layoutParams.leftMargin = minimalMargin;
                layoutParams.rightMargin = minimalMargin;
            }

            // onClick reads this index back to select the page.
            button.setTag(i);
            button.setOnClickListener(this);
            addView(button, layoutParams);
        }

        // Applies the stored clickable state to the new children.
        setClickable(indicatorClickable);
        requestLayout();
    }

    public final void setIndicatorBackground(final Button button, final boolean isCurrent) {
        final ShapeDrawable circleDefault = new ShapeDrawable(new OvalShape());
        final ShapeDrawable circlePressed = new ShapeDrawable(new OvalShape());

        circleDefault.getPaint().setColor(isCurrent ? colorCurrentDefault : colorNormalDefault);
        circlePressed.getPaint().setColor(isCurrent ? colorCurrentPressed : colorNormalPressed);

        final StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, circlePressed);
        // The negative value matches when the pressed state is absent, so this entry covers the
        // unpressed case.
        background.addState(new int[]{-android.R.attr.state_pressed}, circleDefault);
        button.setBackground(background);
    }
}
