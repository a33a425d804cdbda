/*
 * Implements the error presenter with Timber logging. It resolves API error text from the
 * dispatcher: the literal message when non-empty, otherwise the string for its resource id.
 */
package jp.co.sydeza.shopping.presenter;

import android.content.Context;
import android.text.TextUtils;

import timber.log.Timber;

public class SydezaErrorPresenter implements ErrorPresenter {

    public final Context context;

    public SydezaErrorPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void log(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }

    @Override
    public String apiErrorMessage(Throwable throwable) {
        ErrorMessage message = ErrorMessageDispatcher.messageForApiError(throwable);

        // message text has priority than string resource
        if (!TextUtils.isEmpty(message.message)) {
            return message.message;
        }
        // The dispatcher builds literal messages only when they are non-empty, so this branch
        // always receives a real resource id rather than 0.
        return context.getString(message.stringResId);
    }
}
