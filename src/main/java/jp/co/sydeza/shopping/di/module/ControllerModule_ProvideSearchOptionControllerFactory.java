/*
 * Adapts ControllerModule.provideSearchOptionController to Factory, holding the module and a
 * single ErrorPresenter provider; create() just calls the constructor.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.search.option.SearchOptionController;

public final class ControllerModule_ProvideSearchOptionControllerFactory
    implements Factory<SearchOptionController> {
  public final ControllerModule module;

  public final Provider<ErrorPresenter> errorPresenterProvider;

  public ControllerModule_ProvideSearchOptionControllerFactory(
      ControllerModule module, Provider<ErrorPresenter> errorPresenterProvider) {  
    this.module = module;
    this.errorPresenterProvider = errorPresenterProvider;
  }

  /**
   * Resolves the error presenter and builds a new controller on each call. If the module returns
   * null, checkNotNull throws NullPointerException with the message below.
   */
  @Override
  public SearchOptionController get() {  
    return Preconditions.checkNotNull(
        module.provideSearchOptionController(errorPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchOptionController> create(
      ControllerModule module, Provider<ErrorPresenter> errorPresenterProvider) {  
    return new ControllerModule_ProvideSearchOptionControllerFactory(
        module, errorPresenterProvider);
  }
}
