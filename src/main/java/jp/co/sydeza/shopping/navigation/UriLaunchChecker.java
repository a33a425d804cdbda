package jp.co.sydeza.shopping.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * Tells whether the app came to the foreground through an outside URI: the first activity started
 * from the background carried one in its intent data.
 */
public class UriLaunchChecker implements Application.ActivityLifecycleCallbacks {
    private int startedCount = 0;
    private boolean launchByUri = false;

    public boolean isLaunchByUri() {
        return launchByUri;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            Intent intent = activity.getIntent();
            launchByUri = intent != null && intent.getData() != null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
