/*
 * Creates a TopController from six dependencies: ShopInfoManager, ShopManager, CartManager,
 * HasNewNotificationManager, ErrorPresenter and KvsService, each held behind its own Provider. Of
 * the controller factories in this package it is the only one that also feeds a KvsService to its
 * module method. get() fetches all six and forwards them to ControllerModule.provideTopController.
 * The constructor and create() only record references.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopInfoManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.top.TopController;

public final class ControllerModule_ProvideTopControllerFactory implements Factory<TopController> {
  public final ControllerModule module;
  public final Provider<ShopInfoManager> shopInfoManagerProvider;
  public final Provider<ShopManager> shopManagerProvider;
  public final Provider<CartManager> cartManagerProvider;
  public final Provider<HasNewNotificationManager> hasNewNotificationManagerProvider;
  public final Provider<ErrorPresenter> errorPresenterProvider;
  /**
   * Last constructor parameter and last argument of provideTopController, so it is fetched after
   * the other five on each get().
   */
  public final Provider<KvsService> kvsServiceProvider;

  public ControllerModule_ProvideTopControllerFactory(ControllerModule module, Provider<ShopInfoManager> shopInfoManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<CartManager> cartManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider, Provider<KvsService> kvsServiceProvider) {  
	  this.module = module;
	  this.shopInfoManagerProvider = shopInfoManagerProvider;
	  this.shopManagerProvider = shopManagerProvider;
	  this.cartManagerProvider = cartManagerProvider;
	  this.hasNewNotificationManagerProvider = hasNewNotificationManagerProvider;
	  this.errorPresenterProvider = errorPresenterProvider;
	  this.kvsServiceProvider = kvsServiceProvider;
  }

  /**
   * Every call performs six provider lookups in declaration order and one module call, and an
   * exception in any lookup aborts the rest. A null TopController from the module is rejected by
   * checkNotNull with a NullPointerException carrying the message below.
   */
  @Override 
  public TopController get() {  
    return Preconditions.checkNotNull(
        module.provideTopController(shopInfoManagerProvider.get(), shopManagerProvider.get(), cartManagerProvider.get(), hasNewNotificationManagerProvider.get(), errorPresenterProvider.get(), kvsServiceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; each call yields a distinct factory.
   */
  public static Factory<TopController> create(ControllerModule module, Provider<ShopInfoManager> shopInfoManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<CartManager> cartManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider, Provider<KvsService> kvsServiceProvider) {  
    return new ControllerModule_ProvideTopControllerFactory(module, shopInfoManagerProvider, shopManagerProvider, cartManagerProvider, hasNewNotificationManagerProvider, errorPresenterProvider, kvsServiceProvider);
  }
}
