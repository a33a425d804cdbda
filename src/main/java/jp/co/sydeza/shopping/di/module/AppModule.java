/*
 * Supplies the application Context and a state manager preloaded with watchers. The Application
 * passed to the constructor is returned unchanged by provideContext, and the watchers receive that
 * Context.
 */
package jp.co.sydeza.shopping.di.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import jp.co.sydeza.shopping.SydezaAppStateManager;
import jp.co.sydeza.shopping.notification.NotificationDelegate;
import jp.co.sydeza.shopping.service.HasNewNotificationServiceTrigger;
import jp.co.sydeza.shopping.service.ShopMasterServiceTrigger;

@Module
public class AppModule {

    public final Context context;

    public AppModule(Application application) {
        context = application;
    }

    @Provides public Context provideContext() {
        return context;
    }

    /**
     * Builds a new manager on each call and registers three watchers in a fixed order: shop master
     * trigger, notification delegate, then has-new-notification trigger.
     */
    @Provides
    public SydezaAppStateManager provideAppStateWatcher(Context context) {
        SydezaAppStateManager manager = new SydezaAppStateManager();
        manager.appStateWatchers().add(new ShopMasterServiceTrigger(context));
        manager.appStateWatchers().add(new NotificationDelegate(context));
        manager.appStateWatchers().add(new HasNewNotificationServiceTrigger(context));
        return manager;
    }
}
