package jp.co.sydeza.shopping.di.module;

import android.content.Context;

import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.presenter.SydezaErrorPresenter;

/**
 * Binds ErrorPresenter to a new SydezaErrorPresenter on every call.
 */
public class ErrorPresenterModule {

    /**
     * The given Context is passed straight to the presenter.
     */
    public ErrorPresenter provideErrorPresenter(Context context) {
        return new SydezaErrorPresenter(context);
    }
}
