/*
 * Adapts ControllerModule.provideSearchResultController to Factory. The constructor stores the
 * module and five providers, get() resolves all five and passes them positionally to the module,
 * and create() is a static shortcut to the constructor. The five Provider parameter types all
 * differ, so swapping two of them in create() would not compile. The stored order still decides
 * the order in which get() evaluates them.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.interactor.SearchInteractor;
import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.search.result.SearchResultController;

public final class ControllerModule_ProvideSearchResultControllerFactory
    implements Factory<SearchResultController> {
  public final ControllerModule module;

  public final Provider<SearchInteractor> searchInteractorProvider;

  public final Provider<ShopManager> shopManagerProvider;

  public final Provider<CartManager> cartManagerProvider;

  public final Provider<HasNewNotificationManager> hasNewNotificationManagerProvider;

  public final Provider<ErrorPresenter> errorPresenterProvider;

  /**
   * Keeps each provider as given and resolves nothing here, so the dependencies are only created
   * when get() runs.
   */
  public ControllerModule_ProvideSearchResultControllerFactory(
      ControllerModule module,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<HasNewNotificationManager> hasNewNotificationManagerProvider,
      Provider<ErrorPresenter> errorPresenterProvider) {  
    this.module = module;
    this.searchInteractorProvider = searchInteractorProvider;
    this.shopManagerProvider = shopManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.hasNewNotificationManagerProvider = hasNewNotificationManagerProvider;
    this.errorPresenterProvider = errorPresenterProvider;
  }

  /**
   * Resolves the five providers left to right, interactor first and error presenter last, then
   * builds a new controller. A null from the module becomes a NullPointerException with the
   * message below.
   */
  @Override
  public SearchResultController get() {  
    return Preconditions.checkNotNull(
        module.provideSearchResultController(
            searchInteractorProvider.get(),
            shopManagerProvider.get(),
            cartManagerProvider.get(),
            hasNewNotificationManagerProvider.get(),
            errorPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchResultController> create(
      ControllerModule module,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<HasNewNotificationManager> hasNewNotificationManagerProvider,
      Provider<ErrorPresenter> errorPresenterProvider) {  
    return new ControllerModule_ProvideSearchResultControllerFactory(
        module,
        searchInteractorProvider,
        shopManagerProvider,
        cartManagerProvider,
        hasNewNotificationManagerProvider,
        errorPresenterProvider);
  }
}
