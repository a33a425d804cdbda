/*
 * Draws a label whose text and rounded border share one colour over a white fill. Every
 * constructor chains to the three-argument one, which calls init once. init lets an optional
 * labelColor attribute replace baseColor, then paints the text and the background from that value.
 */
package jp.co.sydeza.shopping.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import jp.co.sydeza.shopping.R;

public class CommonLabelView extends TextView {
    /**
     * Field initialisers run after the TextView constructor has set the context, so getContext()
     * works here. They also run before init, so the attribute read in assignAttribute can replace
     * this value.
     */
    public int baseColor = ContextCompat.getColor(getContext(), R.color.colorAccent);

    public CommonLabelView(Context context) {
        this(context, null);
    }

    public CommonLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            assignAttribute(context, attrs);
        }

        // The colour is applied only after assignAttribute, so a supplied labelColor reaches both
        // the text and the border.
        setTextColor(baseColor);
        // The stroke is 2 px wide with a 5 px corner radius, since GradientDrawable takes both in
        // pixels rather than dp.
        setRoundedBorder(baseColor, Color.WHITE, 2, 5);
    }

    public final void assignAttribute(final Context context, final AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs,
            R.styleable.CommonLabelView,
            0,
            0
        );

        try {
            // If the attribute is absent, the accent colour is kept.
            baseColor = a.getColor(R.styleable.CommonLabelView_labelColor, baseColor);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the colour throws.
            a.recycle();
        }
    }

    public final void setRoundedBorder(final int strokeColor, final int backgroundColor, final int strokeWidth, final float round) {
        // Both gradient stops are the same colour, so the TOP_BOTTOM gradient paints a flat fill.
        int colors[] = {backgroundColor, backgroundColor};
        // The eight values are the x and y radii of the four corners, all equal, so every corner
        // is rounded alike.
        float outerR[] = {round, round, round, round, round, round, round, round};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setCornerRadii(outerR);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        setBackground(gradientDrawable);
    }
}
