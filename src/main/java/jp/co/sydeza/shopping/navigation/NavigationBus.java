/*
 * Process-wide bus: each string passed to post goes to whoever is subscribed to toObservable at
 * that moment, and later subscribers miss it.
 */
package jp.co.sydeza.shopping.navigation;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public final class NavigationBus {

    public static class Holder {
        public static final NavigationBus instance = new NavigationBus();
    }

    public static NavigationBus get() {
        return Holder.instance;
    }

    public final SerializedSubject<String, String> bus;

    private NavigationBus() {
        PublishSubject<String> bus = PublishSubject.create();
        // The wrapper serializes onNext calls, so post may be called from several threads.
        this.bus = new SerializedSubject<>(bus);
    }

    public void post(String host) {
        bus.onNext(host);
    }

    public Observable<String> toObservable() {
        return bus;
    }
}
