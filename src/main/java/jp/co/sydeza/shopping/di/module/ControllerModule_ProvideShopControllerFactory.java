/*
 * Builds a ShopController by pulling a ShopInfoManager, ShopManager, CartManager,
 * HasNewNotificationManager and ErrorPresenter from five providers and handing them to
 * ControllerModule.provideShopController. Construction and create() only store references, so a
 * null provider goes unnoticed until get() dereferences it. Each get() repeats the five fetches
 * and the module call. Whether that yields a fresh controller depends on the module and the
 * providers, not on this class.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopInfoManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.shop.ShopController;

public final class ControllerModule_ProvideShopControllerFactory implements Factory<ShopController> {
  public final ControllerModule module;
  public final Provider<ShopInfoManager> shopInfoManagerProvider;
  public final Provider<ShopManager> shopManagerProvider;
  public final Provider<CartManager> cartManagerProvider;
  public final Provider<HasNewNotificationManager> hasNewNotificationManagerProvider;
  public final Provider<ErrorPresenter> errorPresenterProvider;

  public ControllerModule_ProvideShopControllerFactory(ControllerModule module, Provider<ShopInfoManager> shopInfoManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<CartManager> cartManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider) {  
	  this.module = module;
	  this.shopInfoManagerProvider = shopInfoManagerProvider;
	  this.shopManagerProvider = shopManagerProvider;
	  this.cartManagerProvider = cartManagerProvider;
	  this.hasNewNotificationManagerProvider = hasNewNotificationManagerProvider;
	  this.errorPresenterProvider = errorPresenterProvider;
  }

  /**
   * Arguments are evaluated left to right, so shopInfoManagerProvider is asked first and
   * errorPresenterProvider last. A provider that throws stops the chain before the module is
   * reached. Preconditions.checkNotNull turns a null return into a NullPointerException with the
   * fixed message rather than handing null to the caller.
   */
  @Override 
  public ShopController get() {  
    return Preconditions.checkNotNull(
        module.provideShopController(shopInfoManagerProvider.get(), shopManagerProvider.get(), cartManagerProvider.get(), hasNewNotificationManagerProvider.get(), errorPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same parameters in the same order; each call
   * returns a new factory.
   */
  public static Factory<ShopController> create(ControllerModule module, Provider<ShopInfoManager> shopInfoManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<CartManager> cartManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider) {  
    return new ControllerModule_ProvideShopControllerFactory(module, shopInfoManagerProvider, shopManagerProvider, cartManagerProvider, hasNewNotificationManagerProvider, errorPresenterProvider);
  }
}
