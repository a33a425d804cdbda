package jp.co.sydeza.shopping.screen.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen's controller: holds its screen and the subscriptions it made for it, so
 * that they end together when the screen pauses.
 */
public abstract class Controller<S extends Screen> {
    private S screen;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void registerScreen(S screen) {
        this.screen = screen;
    }

    public S getScreen() {
        return screen;
    }

    public void register(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Ends every registered subscription; later ones can still be registered.
     */
    public void unSubscribe() {
        subscriptions.clear();
    }

    /**
     * Ends one subscription; null, as before the first request, does nothing.
     */
    public void unSubscribe(Subscription subscription) {
        if (subscription != null) {
            subscriptions.remove(subscription);
        }
    }
}
