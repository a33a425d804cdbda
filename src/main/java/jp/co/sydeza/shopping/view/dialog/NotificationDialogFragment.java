/*
 * Shows an alert with a notification's message and two buttons: one opens the notification's URL
 * in the web screen, and the other cancels the dialog. The NotificationData field comes from the
 * fragment arguments on first creation and from the saved state after recreation.
 * onSaveInstanceState writes it back so that the next onCreateDialog can read it. Both button
 * listeners are wrapped as DetachableClickListener and are handed the finished dialog only after
 * create(), because clearOnDetach needs that instance.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.NotificationData;
import jp.co.sydeza.shopping.screen.web.WebActivityAutoBundle;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;

public class NotificationDialogFragment extends AppCompatDialogFragment {

    @AutoBundleField(converter = ParcelerConverter.class)
    public NotificationData data;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Arguments hold the data only the first time; after recreation the saved bundle carries
        // it. Either bind throws IllegalStateException if the data key is absent.
        if (savedInstanceState == null) {
            AutoBundle.bind(this);
        } else {
            AutoBundle.bind(this, savedInstanceState);
        }

        final DetachableClickListener positiveClickListener = createOnClickPositive();
        final DetachableClickListener negativeClickListener = createOnClickNegative();

        final Dialog dialog = new AlertDialog.Builder(getContext(), R.style.AppTheme_AlertDialog)
                .setMessage(data.message)
                .setPositiveButton(R.string.dialog_open, positiveClickListener)
                .setNegativeButton(R.string.dialog_ok, negativeClickListener)
                .create();

        // Taps outside the dialog no longer close it, so the user has to press a button or use
        // back.
        dialog.setCanceledOnTouchOutside(false);

        positiveClickListener.clearOnDetach(dialog);
        negativeClickListener.clearOnDetach(dialog);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        AutoBundle.pack(this, outState);
    }

    public final DetachableClickListener createOnClickPositive() {
        return DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Context context = getContext();

                // A click can arrive after the fragment has left its host, when getContext()
                // returns null. The tap is then ignored rather than starting an activity.
                if (context == null) {
                    return;
                }

                context.startActivity(WebActivityAutoBundle.createIntentBuilder(data.url).build(context));
            }
        });
    }

    public final DetachableClickListener createOnClickNegative() {
        return DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

}
