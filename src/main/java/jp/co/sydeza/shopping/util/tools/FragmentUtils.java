package jp.co.sydeza.shopping.util.tools;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * Shows the dialog unless one with the same tag is already shown, so repeated calls leave a
     * single dialog on screen.
     */
    public static void showDialogExclusive(FragmentManager manager, DialogFragment dialog, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            dialog.showNow(manager, tag);
        }
    }
}
