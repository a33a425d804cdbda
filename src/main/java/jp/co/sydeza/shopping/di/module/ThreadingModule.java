/*
 * Supplies the Android main-thread RxJava scheduler as the unqualified, unscoped Scheduler
 * binding.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.Module;
import dagger.Provides;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

@Module
public class ThreadingModule {
    @Provides
    public Scheduler provideMainThread() {
        return AndroidSchedulers.mainThread();
    }
}
