/*
 * Offers an install hook that, as written, does nothing with the context.
 */
package jp.co.sydeza.shopping.util;

import android.content.Context;

import androidx.annotation.NonNull;

public class CrashReportingDelegate {
    public void install(@NonNull final Context context) {
        // Installs nothing.
    }
}
