/*
 * Computes a heap threshold of about 80% of the device's per-app memory class, once per process.
 * It then reports whether the runtime's currently used heap exceeds that threshold.
 */
package jp.co.sydeza.shopping.system;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * メモリ検査クラス
 */
public final class MemoryInspector {
    public long threshold = 0L;

    public MemoryInspector(@NonNull final Context context) {
        this.threshold = calculateThreshold(context);
    }

    public static volatile MemoryInspector singleton = null;

    /**
     * Double-checked lazy init on the volatile field: the first caller's context fixes the
     * threshold, and contexts passed by later callers are ignored.
     */
    public static MemoryInspector with(@NonNull final Context context) {
        if (singleton == null) {
            synchronized (MemoryInspector.class) {
                if (singleton == null) {
                    singleton = new MemoryInspector(context);
                }
            }
        }
        return singleton;
    }

    public final long calculateThreshold(@NonNull final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Converts megabytes to bytes, then applies integer /10 and *8: a memory class of 256
        // gives 268435456 / 10 = 26843545, and times 8 that is 214748360 bytes.
        return activityManager.getMemoryClass() * 1024L * 1024L / 10L * 8L;
    }

    /**
     * アプリが利用しているメモリ量が閾値を超えているか.
     * @return 超えているならtrue.
     */
    public boolean overThreshold() {
        final Runtime runtime = Runtime.getRuntime();
        // Used heap is the allocated heap minus its free part, not the maximum heap the VM allows.
        final long usedMemSize = (runtime.totalMemory() - runtime.freeMemory());
        return usedMemSize > threshold;
    }
}
