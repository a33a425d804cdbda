/*
 * Produces WebController objects by fetching a ShopManager, CartManager, HasNewNotificationManager
 * and ErrorPresenter from their providers and passing them to
 * ControllerModule.provideWebController. The four providers are stored unchanged at construction
 * and read again on every get(). The factory therefore keeps no controller of its own between
 * calls.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.web.WebController;

public final class ControllerModule_ProvideWebControllerFactory implements Factory<WebController> {
  public final ControllerModule module;
  public final Provider<ShopManager> shopManagerProvider;
  public final Provider<CartManager> cartManagerProvider;
  public final Provider<HasNewNotificationManager> hasNewNotificationManagerProvider;
  public final Provider<ErrorPresenter> errorPresenterProvider;

  public ControllerModule_ProvideWebControllerFactory(ControllerModule module, Provider<ShopManager> shopManagerProvider, Provider<CartManager> cartManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider) {  
	  this.module = module;
	  this.shopManagerProvider = shopManagerProvider;
	  this.cartManagerProvider = cartManagerProvider;
	  this.hasNewNotificationManagerProvider = hasNewNotificationManagerProvider;
	  this.errorPresenterProvider = errorPresenterProvider;
  }

  /**
   * Arguments are evaluated left to right, so shopManagerProvider.get() runs first and
   * errorPresenterProvider.get() last. A failure in one skips the rest and the module call. A null
   * return is converted by checkNotNull into a NullPointerException with the message below.
   */
  @Override 
  public WebController get() {  
    return Preconditions.checkNotNull(
        module.provideWebController(shopManagerProvider.get(), cartManagerProvider.get(), hasNewNotificationManagerProvider.get(), errorPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<WebController> create(ControllerModule module, Provider<ShopManager> shopManagerProvider, Provider<CartManager> cartManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider) {  
    return new ControllerModule_ProvideWebControllerFactory(module, shopManagerProvider, cartManagerProvider, hasNewNotificationManagerProvider, errorPresenterProvider);
  }
}
