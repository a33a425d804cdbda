package jp.co.sydeza.shopping.util.tools;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * Shows the dialog in place of any one shown with the same tag, so repeated calls leave a
     * single dialog on screen, the newest.
     */
    public static void showDialogExclusive(FragmentManager manager, DialogFragment dialog, String tag) {
        Fragment shown = manager.findFragmentByTag(tag);
        if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismiss();
        }
        dialog.showNow(manager, tag);
    }
}
