package jp.co.sydeza.shopping.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.Glide;

/**
 * Frees Glide's memory cache once the last activity is destroyed, so no images stay in memory
 * while the app has no screen.
 */
public class GlideCacheCleaner implements Application.ActivityLifecycleCallbacks {
    private int createdCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdCount++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (--createdCount == 0) {
            Glide.get(activity).clearMemory();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
