/*
 * Holds an error either as a string resource id or as literal text. The factories fill one side,
 * using 0 for no resource and null for no text, and the reader decides which to use.
 */
package jp.co.sydeza.shopping.presenter;

import androidx.annotation.StringRes;

public class ErrorMessage {

    public static ErrorMessage create(@StringRes int stringResId) {
        return create(stringResId, null);
    }

    public static ErrorMessage create(String message) {
        return create(0, message);
    }

    public static ErrorMessage create(int stringResId, String message) {
        return new ErrorMessage(stringResId, message);
    }

    @StringRes public int stringResId;

    public String message;

    public ErrorMessage(int stringResId, String message) {
        this.stringResId = stringResId;
        this.message = message;
    }
}
