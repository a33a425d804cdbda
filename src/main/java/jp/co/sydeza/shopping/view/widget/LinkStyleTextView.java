/*
 * Shows text styled as a link. It displays defaultColor, switches to highlightedColor while a
 * finger is down, and goes back on release or cancel. The constructors chain into init, which
 * starts from two colour resources and lets XML attributes override them and set url. init then
 * makes the view clickable so the rest of the gesture reaches onTouchEvent. url is only stored and
 * returned here; the touch handling never reads it.
 */
package jp.co.sydeza.shopping.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import jp.co.sydeza.shopping.R;

public class LinkStyleTextView extends TextView {
    public int defaultColor;
    public int highlightedColor;
    /**
     * Records that the highlight is already applied, so a repeated ACTION_DOWN does not set the
     * colour again.
     */
    public boolean touchDowned;
    public String url;

    public LinkStyleTextView(Context context) {
        this(context, null);
    }

    public LinkStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(final Context context, final AttributeSet attrs) {
        defaultColor = ContextCompat.getColor(context, R.color.link_base);
        highlightedColor = ContextCompat.getColor(context, R.color.link_highlight);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LinkStyleTextView,
                0,
                0
            );

            // getString returns null when linkUrl is absent, so url may be null.
            url = a.getString(R.styleable.LinkStyleTextView_linkUrl);
            defaultColor = a.getColor(R.styleable.LinkStyleTextView_linkDefaultColor, defaultColor);
            highlightedColor = a.getColor(R.styleable.LinkStyleTextView_linkHighlightedColor, highlightedColor);

            a.recycle();
        }

        setTextColor(defaultColor);
        // Being clickable makes the base class accept the touch sequence. Without it, later events
        // such as ACTION_UP may not arrive, and the highlight could remain.
        setClickable(true);
    }

    public void setUrl(final String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!touchDowned) {
                    setTextColor(highlightedColor);
                    touchDowned = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTextColor(defaultColor);
                touchDowned = false;
                break;
            // Any other action, ACTION_MOVE included, clears the flag but leaves the current
            // colour as it is.
            default:
                touchDowned = false;
                break;
        }

        // The colour change does not consume the event, so the base class still performs its own
        // click handling.
        return super.onTouchEvent(event);
    }
}
