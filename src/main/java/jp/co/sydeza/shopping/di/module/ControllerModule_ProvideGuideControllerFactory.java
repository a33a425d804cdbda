/*
 * Wraps ControllerModule.provideGuideController as a Factory. get() resolves the KvsService
 * provider and passes the value to the module, and create() is a static shortcut for the
 * constructor.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.screen.guide.GuideController;

public final class ControllerModule_ProvideGuideControllerFactory
    implements Factory<GuideController> {
  public final ControllerModule module;

  public final Provider<KvsService> kvsServiceProvider;

  public ControllerModule_ProvideGuideControllerFactory(
      ControllerModule module, Provider<KvsService> kvsServiceProvider) {  
    this.module = module;
    this.kvsServiceProvider = kvsServiceProvider;
  }

  /**
   * Builds a new GuideController on every call and throws NullPointerException with the message
   * below if the module returns null.
   */
  @Override
  public GuideController get() {  
    return Preconditions.checkNotNull(
        module.provideGuideController(kvsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuideController> create(
      ControllerModule module, Provider<KvsService> kvsServiceProvider) {  
    return new ControllerModule_ProvideGuideControllerFactory(module, kvsServiceProvider);
  }
}
