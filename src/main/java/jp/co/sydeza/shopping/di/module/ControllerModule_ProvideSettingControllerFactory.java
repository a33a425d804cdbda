/*
 * Builds a SettingController by fetching a ShopManager, a HasNewNotificationManager and an
 * ErrorPresenter from their providers and passing them to
 * ControllerModule.provideSettingController. The constructor and create() only store the module
 * and the three providers, so nothing is fetched until get() runs. Each get() call fetches all
 * three again and calls the module method again.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.setting.SettingController;

public final class ControllerModule_ProvideSettingControllerFactory implements Factory<SettingController> {
  public final ControllerModule module;
  public final Provider<ShopManager> shopManagerProvider;
  public final Provider<HasNewNotificationManager> hasNewNotificationManagerProvider;
  public final Provider<ErrorPresenter> errorPresenterProvider;

  public ControllerModule_ProvideSettingControllerFactory(ControllerModule module, Provider<ShopManager> shopManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider) {  
	  this.module = module;
	  this.shopManagerProvider = shopManagerProvider;
	  this.hasNewNotificationManagerProvider = hasNewNotificationManagerProvider;
	  this.errorPresenterProvider = errorPresenterProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in declaration order.
   * If one throws, the later ones and the module method are not called. A null result from the
   * module becomes a NullPointerException carrying the message below.
   */
  @Override 
  public SettingController get() {  
    return Preconditions.checkNotNull(
        module.provideSettingController(shopManagerProvider.get(), hasNewNotificationManagerProvider.get(), errorPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingController> create(ControllerModule module, Provider<ShopManager> shopManagerProvider, Provider<HasNewNotificationManager> hasNewNotificationManagerProvider, Provider<ErrorPresenter> errorPresenterProvider) {  
    return new ControllerModule_ProvideSettingControllerFactory(module, shopManagerProvider, hasNewNotificationManagerProvider, errorPresenterProvider);
  }
}
