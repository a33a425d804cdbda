/*
 * Supplies ShopListController instances by reading a ShopManager, a CartManager, a
 * HasNewNotificationManager and an ErrorPresenter from stored providers and passing them, in that
 * order, to ControllerModule.provideShopListController. No provider is touched at construction.
 * All four are read on every get() call, so provider failures surface only there.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.shoplist.ShopListController;

public final class ControllerModule_ProvideShopListControllerFactory implements Factory<ShopListController> {
  public final ControllerModule module;
  public final Provider<ShopManager> shopManagerProvider;
  public final Provider<CartManager> cartManagerProvider;
  public final Provider<HasNewNotificationManager> hasNewNotificationManagerProvider;
  public final Provider<ErrorPresenter> errorPresenterProvider;

  public ControllerModule_ProvideShopListControllerFactory(ControllerModule module, Provider<ShopManager> shopManagerProvider, Provider<CartManager> cartManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider) {  
	  this.module = module;
	  this.shopManagerProvider = shopManagerProvider;
	  this.cartManagerProvider = cartManagerProvider;
	  this.hasNewNotificationManagerProvider = hasNewNotificationManagerProvider;
	  this.errorPresenterProvider = errorPresenterProvider;
  }

  /**
   * Each call makes four provider calls and one module call. The module's result must be non-null;
   * otherwise checkNotNull throws a NullPointerException with the message below instead of
   * returning.
   */
  @Override 
  public ShopListController get() {  
    return Preconditions.checkNotNull(
        module.provideShopListController(shopManagerProvider.get(), cartManagerProvider.get(), hasNewNotificationManagerProvider.get(), errorPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call, so callers that need one shared factory must keep the
   * returned object.
   */
  public static Factory<ShopListController> create(ControllerModule module, Provider<ShopManager> shopManagerProvider, Provider<CartManager> cartManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider) {  
    return new ControllerModule_ProvideShopListControllerFactory(module, shopManagerProvider, cartManagerProvider, hasNewNotificationManagerProvider, errorPresenterProvider);
  }
}
