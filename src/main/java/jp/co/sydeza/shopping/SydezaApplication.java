/*
 * Application entry point that wires up the app when the process starts. It installs crash
 * reporting, builds the injection components and injects the app-state manager, and initialises
 * the date-time library. It then registers three activity lifecycle listeners and creates the
 * default notification channel. The two components are kept in static fields so code without a
 * Context, such as the Glide module, can reach them. Low-memory and trim callbacks are forwarded
 * to Glide so its caches shrink under system pressure.
 */
package jp.co.sydeza.shopping;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.jakewharton.threetenabp.AndroidThreeTen;

import javax.inject.Inject;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.data.GlideCacheCleaner;
import jp.co.sydeza.shopping.di.component.AppComponent;
import jp.co.sydeza.shopping.di.component.BaseComponent;
import jp.co.sydeza.shopping.di.component.DaggerAppComponent;
import jp.co.sydeza.shopping.di.component.DaggerBaseComponent;
import jp.co.sydeza.shopping.di.module.AppModule;
import jp.co.sydeza.shopping.navigation.UriLaunchChecker;
import jp.co.sydeza.shopping.util.CrashReportingDelegate;

import timber.log.Timber;

public class SydezaApplication extends Application {
    /**
     * Set in initializeInjector, and null until onCreate has run it.
     */
    public static AppComponent appComponent;
    public static BaseComponent baseComponent;

    @Inject
    public SydezaAppStateManager sydezaAppStateManager;
    public UriLaunchChecker uriLaunchChecker;

    @Override
    public void onCreate() {
        super.onCreate();
        new CrashReportingDelegate().install(this);
        // Must run before the sydezaAppStateManager registration below, because that field is
        // null until injection fills it.
        this.initializeInjector();
        AndroidThreeTen.init(this);
        registerActivityLifecycleCallbacks(sydezaAppStateManager);
        uriLaunchChecker = new UriLaunchChecker();
        registerActivityLifecycleCallbacks(uriLaunchChecker);
        registerActivityLifecycleCallbacks(new GlideCacheCleaner());
        initializeNotificationChannel();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Timber.w("onLowMemory");
        Glide.with(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Timber.w("onTrimMemory %d", level);
        Glide.with(this).onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    public void initializeInjector() {
        // AppComponent is built first and injects this instance. BaseComponent depends on it, so
        // these steps cannot be reordered.
        appComponent = DaggerAppComponent.builder()
                                         .appModule(new AppModule(this))
                                         .build();
        appComponent.inject(this);
        baseComponent = DaggerBaseComponent.builder()
                                           .appComponent(appComponent)
                                           .build();
    }

    public final void initializeNotificationChannel() {
        // Notification channels exist only from API 26; on older versions nothing is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        CharSequence name = getString(R.string.notification_channel_default);
        // Notifications meant for this channel must use the id "default". Creating a channel that
        // already exists with the same values does nothing, so this runs on every launch without
        // duplicating it.
        NotificationChannel channel = new NotificationChannel(
                "default", name, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Throws ClassCastException if the application object is not a SydezaApplication.
     */
    public static SydezaApplication get(Context context) {
        return (SydezaApplication) context.getApplicationContext();
    }

    public SydezaAppStateManager getSydezaAppStateManager() {
        return sydezaAppStateManager;
    }

    public UriLaunchChecker getUriLaunchChecker() {
        return uriLaunchChecker;
    }

    public static BaseComponent getBaseComponent() {
        return baseComponent;
    }
}
