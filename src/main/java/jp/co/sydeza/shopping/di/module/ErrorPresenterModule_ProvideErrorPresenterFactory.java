/*
 * Dagger factory that makes an ErrorPresenter by passing the Context from its provider into the
 * module's provide method.
 */
package jp.co.sydeza.shopping.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.presenter.ErrorPresenter;

public final class ErrorPresenterModule_ProvideErrorPresenterFactory implements Factory<ErrorPresenter> {
  public final ErrorPresenterModule module;
  public final Provider<Context> contextProvider;

  public ErrorPresenterModule_ProvideErrorPresenterFactory(ErrorPresenterModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public ErrorPresenter get() {
    // Keeps nothing between calls, so each get asks the module again; a null result raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideErrorPresenter(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<ErrorPresenter> create(ErrorPresenterModule module, Provider<Context> contextProvider) {
    return new ErrorPresenterModule_ProvideErrorPresenterFactory(module, contextProvider);
  }
}
