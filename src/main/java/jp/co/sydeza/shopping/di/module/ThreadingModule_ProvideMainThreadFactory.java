/*
 * Dagger factory for the RxJava Scheduler the module names as its main thread.
 */
package jp.co.sydeza.shopping.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ThreadingModule_ProvideMainThreadFactory implements Factory<Scheduler> {
  public final ThreadingModule module;

  public ThreadingModule_ProvideMainThreadFactory(ThreadingModule module) {
    this.module = module;
  }

  @Override public Scheduler get() {
    // Asks the module on every call; a null scheduler throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMainThread(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<Scheduler> create(ThreadingModule module) {
    return new ThreadingModule_ProvideMainThreadFactory(module);
  }
}
