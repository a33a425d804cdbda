/*
 * Holds a growing item list for a paged view plus a state of loading, idle or max, and reports a
 * count with one extra slot while loading or while no items exist. addItems and max() move the
 * state forward, reset() empties back to loading, and getItem returns null for the extra slot.
 */
package jp.co.sydeza.shopping.model;

import java.util.ArrayList;
import java.util.List;

public class LoadingData<T> {
    static private final int STATE_LOADING = 0;
    static private final int STATE_IDLE = 1;
    static private final int STATE_MAX = 2;

    private List<T> items = new ArrayList<>();
    private int state = STATE_LOADING;

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public LoadingData<T> ready() {
        if (state != STATE_MAX) {
            state = items.isEmpty() ? STATE_LOADING : STATE_IDLE;
        }
        return this;
    }

    public LoadingData<T> max() {
        state = STATE_MAX;
        return this;
    }

    public LoadingData<T> loading() {
        state = STATE_LOADING;
        return this;
    }

    public LoadingData<T> reset() {
        items.clear();
        return loading();
    }

    public LoadingData<T> addItems(List<T> newItems) {
        items.addAll(newItems);
        // An empty page added to an empty list sets max; if items already exist the state becomes
        // idle.
        state = items.isEmpty() ? STATE_MAX : STATE_IDLE;
        return this;
    }

    public int getCount() {
        int size = items.size();
        // Example: three items while loading gives 4, three items when idle gives 3, and zero
        // items gives 1 in any state.
        if (state == STATE_LOADING || isEmpty()) {
            return size + 1;
        } else {
            return size;
        }
    }

    public int getItemSize() {
        return items.size();
    }

    public T getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }
}
