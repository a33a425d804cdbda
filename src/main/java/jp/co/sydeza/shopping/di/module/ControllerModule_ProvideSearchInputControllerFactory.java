/*
 * Adapts ControllerModule.provideSearchInputController to Factory. The module and the providers
 * for SearchHistoryManager and ErrorPresenter are fixed at construction, and get() pulls a value
 * from each and asks the module for a controller. create() is a static entry point that simply
 * calls the constructor.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.manager.SearchHistoryManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.search.input.SearchInputController;

public final class ControllerModule_ProvideSearchInputControllerFactory
    implements Factory<SearchInputController> {
  public final ControllerModule module;

  public final Provider<SearchHistoryManager> searchHistoryManagerProvider;

  public final Provider<ErrorPresenter> errorPresenterProvider;

  public ControllerModule_ProvideSearchInputControllerFactory(
      ControllerModule module,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<ErrorPresenter> errorPresenterProvider) {  
    this.module = module;
    this.searchHistoryManagerProvider = searchHistoryManagerProvider;
    this.errorPresenterProvider = errorPresenterProvider;
  }

  /**
   * Evaluates the history-manager provider before the error-presenter provider, matching the
   * module's parameter order. Each call yields a fresh controller, and a null return becomes a
   * NullPointerException with the message below.
   */
  @Override
  public SearchInputController get() {  
    return Preconditions.checkNotNull(
        module.provideSearchInputController(
            searchHistoryManagerProvider.get(), errorPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchInputController> create(
      ControllerModule module,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<ErrorPresenter> errorPresenterProvider) {  
    return new ControllerModule_ProvideSearchInputControllerFactory(
        module, searchHistoryManagerProvider, errorPresenterProvider);
  }
}
