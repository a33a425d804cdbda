/*
 * Decides whether to show a new-notification badge and publishes the flag through a
 * BehaviorSubject. On each subscription, a stored flag chooses between asking the API and reading
 * the saved preference. A successful API answer is written back as the saved badge flag, and the
 * API flag is cleared. Later subscriptions therefore read the preference until something sets the
 * API flag again. One subscription field tracks whichever source is active and is cancelled on
 * unsubscribe.
 */
package jp.co.sydeza.shopping.manager;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.api.response.HasNewNotificationResponse;
import jp.co.sydeza.shopping.data.kvs.KvsService;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class HasNewNotificationManager {
    public final SydezaApiService sydezaApiService;
    public KvsService kvsService;
    public final Scheduler scheduler;
    public Subscription subscription;
    public BehaviorSubject<Boolean> responseSubject = BehaviorSubject.create();

    public HasNewNotificationManager(SydezaApiService sydezaApiService, KvsService kvsService, Scheduler scheduler) {
        this.sydezaApiService = sydezaApiService;
        this.kvsService = kvsService;
        this.scheduler = scheduler;
    }

    public Observable<Boolean> observeNewNotification() {
        return responseSubject.asObservable()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The choice is made anew for each subscriber, based on the stored flag at
                        // that moment.
                        if (kvsService.shouldRunHasNewNotificationAPI()) {
                            fetchNewHasNewNotificationByAPI();
                        } else {
                            fetchNewHasNewNotificationByPreference();
                        }
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Cancels whichever source, API or preference, is currently active.
                        if (subscription != null) {
                            subscription.unsubscribe();
                            subscription = null;
                        }
                    }
                });
    }

    /**
     * Unlike the preference path, this overwrites subscription without unsubscribing the previous
     * one.
     */
    public final void fetchNewHasNewNotificationByAPI() {
        // The request is parameterised by the stored last-launch value.
        subscription = sydezaApiService.hasNewNotification(kvsService.lastLaunched())
                .onBackpressureLatest()
                .filter(new Func1<HasNewNotificationResponse, Boolean>() {
                    @Override
                    public Boolean call(HasNewNotificationResponse hasNewNotificationResponse) {
                        return hasNewNotificationResponse.validate();
                    }
                })
                .map(new Func1<HasNewNotificationResponse, Boolean>() {
                    @Override
                    public Boolean call(HasNewNotificationResponse hasNewNotificationResponse) {
                        boolean shouldShowNewNotificationBadge;

                        int hasNewNotification = hasNewNotificationResponse.hasNewNotification;
                        // Only exactly 1 means a badge. For example, 0 or 2 both give false.
                        if (hasNewNotification == 1) {
                            shouldShowNewNotificationBadge = true;
                        } else {
                            shouldShowNewNotificationBadge = false;
                        }
                        Timber.d("shouldShowNewNotificationBadge : %d", hasNewNotification);
                        // Both values are stored before anything is emitted. The next subscriber
                        // will then take the preference path and see the same answer.
                        kvsService.putShouldShowNewNotificationBadge(shouldShowNewNotificationBadge);
                        kvsService.putShouldRunHasNewNotificationAPI(false);
                        return shouldShowNewNotificationBadge;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        responseSubject.onNext(aBoolean);
                    }
                }, new Action1<Throwable>() {
                    // On a failure the map step never ran, so the API flag is still set and the
                    // next subscription tries the API again.
                    @Override
                    public void call(Throwable throwable) {
                        // 何もすることはしない
                    }
                });
    }

    /**
     * Drops any earlier source first. The flag stream has no observeOn, so values arrive on
     * whatever thread it emits from. It has no error handler, so in RxJava 1 an error surfaces as
     * OnErrorNotImplementedException.
     */
    public final void fetchNewHasNewNotificationByPreference() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = kvsService.shouldShowNewNotificationBadgeObservable()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        responseSubject.onNext(aBoolean);
                    }
                });
    }
}
