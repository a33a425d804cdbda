package jp.co.sydeza.shopping.util.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Sets the text only when it differs, so an unchanged text does not lay the view out again.
     */
    public static void setTextIfNeed(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    /**
     * With goneIfEmpty, an empty or null text hides the view and any other text shows it.
     */
    public static void setTextIfNeed(TextView view, CharSequence text, boolean goneIfEmpty) {
        setTextIfNeed(view, text);
        if (goneIfEmpty) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public static void hideKeyboardWhenLoseFocus(final Context context, final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    inputMethodManager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }

    public static void showKeyboardWithEditText(Context context, EditText editText) {
        inputMethodManager(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
