package jp.co.sydeza.shopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The texts a screen shows, for tests to compare.
 */
public final class ScreenText {
    private ScreenText() {
    }

    /**
     * The visible texts of the view and the views in it, in order, joined by spaces.
     */
    public static String of(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString().trim();
    }

    /**
     * Each row of the list as its adapter makes it for the screen, joined by "|".
     */
    public static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(i > 0 ? "|" : "").append(of(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
