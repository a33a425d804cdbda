/*
 * Turns ControllerModule.provideReorderMyShopsController into a Factory. The constructor stores
 * the module and two providers, and each get() resolves them and calls the module. create() only
 * forwards to the constructor so that wiring code can pass in providers.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderMyShopsController;

public final class ControllerModule_ProvideReorderMyShopsControllerFactory
    implements Factory<ReorderMyShopsController> {
  public final ControllerModule module;

  public final Provider<ShopManager> shopManagerProvider;

  public final Provider<ErrorPresenter> errorPresenterProvider;

  public ControllerModule_ProvideReorderMyShopsControllerFactory(
      ControllerModule module,
      Provider<ShopManager> shopManagerProvider,
      Provider<ErrorPresenter> errorPresenterProvider) {  
    this.module = module;
    this.shopManagerProvider = shopManagerProvider;
    this.errorPresenterProvider = errorPresenterProvider;
  }

  /**
   * Resolves ShopManager first, then ErrorPresenter, on every call, so a new controller is
   * produced each time. Whether the two arguments are shared instances depends on the providers
   * given. A null from the module ends in NullPointerException.
   */
  @Override
  public ReorderMyShopsController get() {  
    return Preconditions.checkNotNull(
        module.provideReorderMyShopsController(
            shopManagerProvider.get(), errorPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReorderMyShopsController> create(
      ControllerModule module,
      Provider<ShopManager> shopManagerProvider,
      Provider<ErrorPresenter> errorPresenterProvider) {  
    return new ControllerModule_ProvideReorderMyShopsControllerFactory(
        module, shopManagerProvider, errorPresenterProvider);
  }
}
