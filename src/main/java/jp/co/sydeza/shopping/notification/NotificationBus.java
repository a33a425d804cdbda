/*
 * Single shared bus for notification data. post() pushes each item into a publish subject that is
 * wrapped so calls from several threads are serialized. toObservable() hands out that same
 * subject, so a subscriber receives only items posted after it subscribed.
 */
package jp.co.sydeza.shopping.notification;

import jp.co.sydeza.shopping.model.NotificationData;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public final class NotificationBus {

    /**
     * Holder idiom: the instance is created the first time get() touches this class.
     */
    public static class Holder {
        public static final NotificationBus instance = new NotificationBus();
    }

    public static NotificationBus get() {
        return Holder.instance;
    }

    public final SerializedSubject<NotificationData, NotificationData> bus;

    private NotificationBus() {
        PublishSubject<NotificationData> subject = PublishSubject.create();
        bus = new SerializedSubject<>(subject);
    }

    public void post(NotificationData notificationData) {
        bus.onNext(notificationData);
    }

    public Observable<NotificationData> toObservable() {
        return bus;
    }
}
