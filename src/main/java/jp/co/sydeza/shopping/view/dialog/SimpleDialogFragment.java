/*
 * Builds a general alert dialog from an optional title, message, button labels and cancelable
 * flag, taken from its arguments or from saved state. Button presses and cancellation are
 * forwarded to the attached context when it implements Callback or CancelableCallback. Two
 * factories build error dialogs: one has a retry positive button and an OK negative button, the
 * other has only OK. A positive press calls back with the fragment's tag. A negative press cancels
 * the dialog, which runs onCancel and so reaches the cancel callback.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import jp.co.sydeza.shopping.R;

public class SimpleDialogFragment extends AppCompatDialogFragment {

    @AutoBundleField(required = false) public String title;
    @AutoBundleField(required = false) public String message;
    @AutoBundleField(required = false) public String positiveButton;
    @AutoBundleField(required = false) public String negativeButton;
    /**
     * Defaults to true; when false, back-press cancellation is off and the negative button is left
     * out.
     */
    @AutoBundleField(required = false) public boolean cancelable = true;

    public static SimpleDialogFragment errorRetryable(Context context, String message) {
        return SimpleDialogFragmentAutoBundle.createFragmentBuilder()
                .message(message)
                .positiveButton(context.getString(R.string.dialog_retry_connect))
                .negativeButton(context.getString(R.string.dialog_ok))
                .build();
    }

    public static SimpleDialogFragment error(Context context, String message) {
        return SimpleDialogFragmentAutoBundle.createFragmentBuilder()
                .message(message)
                .negativeButton(context.getString(R.string.dialog_ok))
                .build();
    }

    /**
     * Set only when the attached context implements Callback, and cleared on detach.
     */
    public Callback callback;

    public interface Callback {
        void onClickPositiveButton(String tag, int which);
    }

    /**
     * Hosts that implement this also hear about cancellation, including the cancellation that a
     * negative button press causes.
     */
    public interface CancelableCallback extends Callback {
        void onCancel(String tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AutoBundle.pack(this, outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On first creation the fields come from the arguments; after recreation the saved state
        // written by pack replaces them.
        if (savedInstanceState == null) {
            AutoBundle.bind(this);
        } else {
            AutoBundle.bind(this, savedInstanceState);
        }
        // The fragment applies its own flag to the dialog it shows, so it must carry this one.
        setCancelable(cancelable);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);

        DetachableClickListener clickPositive = null;
        DetachableClickListener clickNegative = null;
        if (!TextUtils.isEmpty(positiveButton)) {
            clickPositive = createOnClickPositive();
            builder.setPositiveButton(positiveButton, clickPositive);
        }

        // A negative button is added only when cancelable is true, because its only action is to
        // cancel the dialog.
        if (!TextUtils.isEmpty(negativeButton) && cancelable) {
            clickNegative = createOnClickNegative();
            builder.setNegativeButton(negativeButton, clickNegative);
        }

        Dialog dialog = builder.create();

        // Touches outside the dialog never cancel it, whatever cancelable says.
        dialog.setCanceledOnTouchOutside(false);
        if (clickPositive != null) {
            // Called only after create, since it is given the built dialog.
            clickPositive.clearOnDetach(dialog);
        }
        if (clickNegative != null) {
            clickNegative.clearOnDetach(dialog);
        }

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Only CancelableCallback hosts receive the cancellation, keyed by this fragment's tag.
        if (callback == null || !(callback instanceof CancelableCallback)) {
            return;
        }

        ((CancelableCallback) callback).onCancel(getTag());
    }

    public final DetachableClickListener createOnClickPositive() {
        return DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // callback is read when the click happens, so presses after onDetach reach no
                // host.
                if (callback != null) {
                    callback.onClickPositiveButton(getTag(), which);
                }
            }
        });
    }

    public final DetachableClickListener createOnClickNegative() {
        return DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling instead of dismissing sends a negative press through onCancel, the
                // same path as a back press.
                dialog.cancel();
            }
        });
    }
}
