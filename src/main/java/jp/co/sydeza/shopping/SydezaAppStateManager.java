/*
 * Tracks app-level foreground state from activity lifecycle callbacks and pushes each change to
 * registered watchers. The count of started-but-not-stopped activities decides Launched,
 * InForeground and InBackground. Every resume reports BecomeActive and every pause reports
 * InForeground. A separate created/destroyed count decides when the remembered name of the last
 * paused activity is cleared. It receives callbacks only once registered with the Application.
 */
package jp.co.sydeza.shopping;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SydezaAppStateManager implements Application.ActivityLifecycleCallbacks {
    public AppState appState = AppState.InBackground;
    public List<AppStateWatcher> watchers = new ArrayList<>();

    public int taskStack = 0;
    /**
     * A first start gives Launched. A start while another activity is still started (count 2)
     * gives InForeground. A stop that returns the count to 0 gives InBackground.
     */
    public int activeCount = 0;
    public String lastActivityName;

    public List<AppStateWatcher> appStateWatchers() {
        return watchers;
    }

    /**
     * 最後に表示されていたActivityのClass名を取得する.
     * 一度も表示されたことのない場合はnullを返却する.
     *
     * @return Activityのクラスネーム
     */
    public String getLastActivityName() {
        return lastActivityName;
    }

    public final void changeState(AppState appState, Activity activity) {
        Timber.i("new state: %s", appState.name());
        this.appState = appState;
        // Watchers are called synchronously in list order on the callback thread. The list field
        // is public and not final, so it can be null.
        if (watchers != null) {
            for (AppStateWatcher watcher : watchers) {
                watcher.onChangedAppState(this.appState, activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ++taskStack;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activeCount++;
        if (activeCount == 1) {
            changeState(AppState.Launched, activity);
        } else if (activeCount > 1) {
            changeState(AppState.InForeground, activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        changeState(AppState.BecomeActive, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        changeState(AppState.InForeground, activity);
        // The name is set after watchers are notified, so during this InForeground callback they
        // still see the previous name.
        lastActivityName = activity.getLocalClassName();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeCount--;
        if (activeCount == 0) {
            changeState(AppState.InBackground, activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // unused
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // When the last created activity is destroyed, the name is dropped, so getLastActivityName
        // returns null again.
        --taskStack;
        // reset lastActivityName
        if (taskStack == 0) {
            lastActivityName = null;
        }
    }

    public interface AppStateWatcher {
        void onChangedAppState(AppState appState, Activity activity);
    }
}
