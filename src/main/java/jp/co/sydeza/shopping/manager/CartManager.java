/*
 * Keeps the cart item count in a BehaviorSubject that replays the latest value. Subscribing
 * through observeCartNumber triggers an API fetch, and unsubscribing cancels the fetch in flight.
 * A single subscription field tracks the current fetch.
 */
package jp.co.sydeza.shopping.manager;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.api.response.CartNumberResponse;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class CartManager {

    public final SydezaApiService sydezaApiService;
    public final Scheduler scheduler;
    /**
     * Holds only the latest fetch. fetchNewCartNumber overwrites it without unsubscribing an
     * earlier one.
     */
    public Subscription subscription;
    /**
     * Has no initial value, so observers see nothing until a fetch succeeds. It never receives an
     * error or a completion.
     */
    public BehaviorSubject<Integer> responseSubject = BehaviorSubject.create();

    public CartManager(SydezaApiService sydezaApiService, Scheduler scheduler) {
        this.sydezaApiService = sydezaApiService;
        this.scheduler = scheduler;
    }

    /**
     * doOnSubscribe runs once per subscriber, so each new observer starts another fetch. Any
     * observer unsubscribing cancels the current fetch, even if others remain.
     */
    public Observable<Integer> observeCartNumber() {
        return responseSubject.asObservable()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        fetchNewCartNumber();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (subscription != null) {
                            subscription.unsubscribe();
                            subscription = null;
                        }
                    }
                });
    }

    /**
     * Can also be called directly to refresh the count. Responses that fail validation are
     * dropped, so the previous value stays.
     */
    public final void fetchNewCartNumber() {
        subscription = sydezaApiService.cartNumber()
                .onBackpressureLatest()
                .filter(new Func1<CartNumberResponse, Boolean>() {
                    @Override
                    public Boolean call(CartNumberResponse cartNumberResponse) {
                        return cartNumberResponse.validate();
                    }
                })
                .map(new Func1<CartNumberResponse, Integer>() {
                    @Override
                    public Integer call(CartNumberResponse cartNumberResponse) {
                        return cartNumberResponse.cartNum;
                    }
                })
                .replay(1)
                .refCount()
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        responseSubject.onNext(integer);
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed, so the subject keeps its last good count and observers
                    // stay subscribed.
                    @Override
                    public void call(Throwable throwable) {
                        // 何もすることはしない
                    }
                });
    }
}
