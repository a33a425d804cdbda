package jp.co.sydeza.shopping.di.component;

import android.content.Context;

import dagger.internal.Preconditions;

import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.SydezaApplication_MembersInjector;
import jp.co.sydeza.shopping.di.module.AppModule;

/**
 * Hands out the Application context of AppModule and fills SydezaApplication's fields. The
 * module's bindings are unscoped, so each inject builds a new SydezaAppStateManager.
 */
public final class DaggerAppComponent implements AppComponent {
  public AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SydezaApplication app) {
    SydezaApplication_MembersInjector.injectSydezaAppStateManager(
        app,
        Preconditions.checkNotNull(
            appModule.provideAppStateWatcher(context()),
            "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(
        appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * AppModule has no default: it needs the Application, so build fails without it.
   */
  public static final class Builder {
    public AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
