/*
 * Builds and holds the object graph for shared services and managers. Builder collects the modules
 * and a required AppComponent, build() passes itself to the private constructor, and initialize()
 * wires one Provider per dependency into the public fields. Most providers are wrapped with
 * DoubleCheck, so each service or manager is created on its first get() and then reused by every
 * accessor and every dependent provider. The Context comes from the parent AppComponent through a
 * small nested Provider. The main-thread Scheduler is the one dependency that is not cached.
 */
package jp.co.sydeza.shopping.di.component;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.db.DatabaseService;
import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.di.module.ErrorPresenterModule;
import jp.co.sydeza.shopping.di.module.ErrorPresenterModule_ProvideErrorPresenterFactory;
import jp.co.sydeza.shopping.di.module.LocalDataModule;
import jp.co.sydeza.shopping.di.module.LocalDataModule_ProvideDatabaseServiceFactory;
import jp.co.sydeza.shopping.di.module.LocalDataModule_ProvideKvsServiceFactory;
import jp.co.sydeza.shopping.di.module.ManagerModule;
import jp.co.sydeza.shopping.di.module.ManagerModule_ProvideCartInfoManagerFactory;
import jp.co.sydeza.shopping.di.module.ManagerModule_ProvideHasNewNotificationManagerFactory;
import jp.co.sydeza.shopping.di.module.ManagerModule_ProvideSearchHistoryManagerFactory;
import jp.co.sydeza.shopping.di.module.ManagerModule_ProvideShopInfoManagerFactory;
import jp.co.sydeza.shopping.di.module.ManagerModule_ProvideShopMasterManagerFactory;
import jp.co.sydeza.shopping.di.module.SydezaApiModule;
import jp.co.sydeza.shopping.di.module.SydezaApiModule_ProvideBaseUrlFactory;
import jp.co.sydeza.shopping.di.module.SydezaApiModule_ProvideGsonFactory;
import jp.co.sydeza.shopping.di.module.SydezaApiModule_ProvideSydezaApiFactory;
import jp.co.sydeza.shopping.di.module.NetworkModule;
import jp.co.sydeza.shopping.di.module.NetworkModule_ProvideConnectivityManagerFactory;
import jp.co.sydeza.shopping.di.module.NetworkModule_ProvideOkHttpClientFactory;
import jp.co.sydeza.shopping.di.module.NetworkModule_ProvideUserAgentFactory;
import jp.co.sydeza.shopping.di.module.ThreadingModule;
import jp.co.sydeza.shopping.di.module.ThreadingModule_ProvideMainThreadFactory;
import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.SearchHistoryManager;
import jp.co.sydeza.shopping.manager.ShopInfoManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;

import rx.Scheduler;

public final class DaggerBaseComponent implements BaseComponent {
  /**
   * Reads the Context from the parent AppComponent on every get(); every provider that takes a
   * Context is built on top of it.
   */
  public Provider<Context> contextProvider;

  public Provider<String> provideUserAgentProvider;

  public Provider<OkHttpClient> provideOkHttpClientProvider;

  public Provider<Gson> provideGsonProvider;

  public Provider<HttpUrl> provideBaseUrlProvider;

  public Provider<ConnectivityManager> provideConnectivityManagerProvider;

  public Provider<SydezaApiService> provideSydezaApiProvider;

  public Provider<KvsService> provideKvsServiceProvider;

  public Provider<ErrorPresenter> provideErrorPresenterProvider;

  public Provider<DatabaseService> provideDatabaseServiceProvider;

  /**
   * Kept so that scheduler() can call the module directly instead of going through
   * provideMainThreadProvider.
   */
  public ThreadingModule threadingModule;

  /**
   * Not wrapped in DoubleCheck, so each get() asks ThreadingModule again; the managers below
   * receive this provider, not one cached Scheduler.
   */
  public Provider<Scheduler> provideMainThreadProvider;

  public Provider<ShopManager> provideShopMasterManagerProvider;

  public Provider<ShopInfoManager> provideShopInfoManagerProvider;

  public Provider<CartManager> provideCartInfoManagerProvider;

  public Provider<SearchHistoryManager> provideSearchHistoryManagerProvider;

  public Provider<HasNewNotificationManager> provideHasNewNotificationManagerProvider;

  /**
   * Only reachable through Builder.build(), which has already filled in default modules and
   * checked that appComponent is set.
   */
  private DaggerBaseComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider objects passed to create()
   * at that moment, so a provider must be assigned before any factory that takes it. For example,
   * provideOkHttpClientProvider is built from provideUserAgentProvider, which in turn needs
   * contextProvider. Moving the OkHttp assignment above the user-agent one would hand the factory
   * a null provider.
   */
  public final void initialize(final Builder builder) {  
    this.contextProvider = new jp_co_sydeza_shopping_di_component_AppComponent_context(builder.appComponent);
    // DoubleCheck caches the first value the factory returns, so later calls, including those made
    // by the OkHttp client provider, get the same user-agent string.
    this.provideUserAgentProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserAgentFactory.create(
                builder.networkModule, contextProvider));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule, provideUserAgentProvider));
    this.provideGsonProvider =
        DoubleCheck.provider(
            SydezaApiModule_ProvideGsonFactory.create(builder.sydezaApiModule));
    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            SydezaApiModule_ProvideBaseUrlFactory.create(builder.sydezaApiModule));
    this.provideConnectivityManagerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideConnectivityManagerFactory.create(
                builder.networkModule, contextProvider));
    // Depends on four providers assigned above, all of them cached. Every resolution of the API
    // service therefore sees the same client, Gson, base URL and ConnectivityManager, and the
    // service itself is created once.
    this.provideSydezaApiProvider =
        DoubleCheck.provider(
            SydezaApiModule_ProvideSydezaApiFactory.create(
                builder.sydezaApiModule,
                provideOkHttpClientProvider,
                provideGsonProvider,
                provideBaseUrlProvider,
                provideConnectivityManagerProvider));
    this.provideKvsServiceProvider =
        DoubleCheck.provider(
            LocalDataModule_ProvideKvsServiceFactory.create(
                builder.localDataModule, contextProvider));
    this.provideErrorPresenterProvider =
        DoubleCheck.provider(
            ErrorPresenterModule_ProvideErrorPresenterFactory.create(
                builder.errorPresenterModule, contextProvider));
    this.provideDatabaseServiceProvider =
        DoubleCheck.provider(
            LocalDataModule_ProvideDatabaseServiceFactory.create(
                builder.localDataModule, contextProvider));
    this.provideMainThreadProvider =
        ThreadingModule_ProvideMainThreadFactory.create(builder.threadingModule);
    // Takes the API, database and KVS providers plus the uncached scheduler provider. The
    // shop-info manager below depends on this cached instance, so both share one ShopManager.
    this.provideShopMasterManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideShopMasterManagerFactory.create(
                builder.managerModule,
                provideSydezaApiProvider,
                provideDatabaseServiceProvider,
                provideKvsServiceProvider,
                provideMainThreadProvider));
    this.provideShopInfoManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideShopInfoManagerFactory.create(
                builder.managerModule,
                provideSydezaApiProvider,
                provideShopMasterManagerProvider,
                provideMainThreadProvider));
    this.provideCartInfoManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideCartInfoManagerFactory.create(
                builder.managerModule, provideSydezaApiProvider, provideMainThreadProvider));
    this.provideSearchHistoryManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideSearchHistoryManagerFactory.create(
                builder.managerModule,
                provideDatabaseServiceProvider,
                provideMainThreadProvider));
    // Assigned late, which works because scheduler() can only be called on a fully constructed
    // component.
    this.threadingModule = builder.threadingModule;
    this.provideHasNewNotificationManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideHasNewNotificationManagerFactory.create(
                builder.managerModule,
                provideSydezaApiProvider,
                provideKvsServiceProvider,
                provideMainThreadProvider));
  }

  /**
   * Each accessor returns the cached instance from its provider, so repeated calls give the same
   * object.
   */
  @Override
  public SydezaApiService sydezaApiService() {  
    return provideSydezaApiProvider.get();
  }

  @Override
  public KvsService kvsService() {  
    return provideKvsServiceProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {  
    return provideOkHttpClientProvider.get();
  }

  @Override
  public ErrorPresenter errorPresenter() {  
    return provideErrorPresenterProvider.get();
  }

  @Override
  public ShopManager shopManager() {  
    return provideShopMasterManagerProvider.get();
  }

  @Override
  public ShopInfoManager shopInfoManager() {  
    return provideShopInfoManagerProvider.get();
  }

  @Override
  public CartManager cartManager() {  
    return provideCartInfoManagerProvider.get();
  }

  @Override
  public SearchHistoryManager searchHistoryManager() {  
    return provideSearchHistoryManagerProvider.get();
  }

  /**
   * Calls ThreadingModule directly on every call and rejects a null result with a
   * NullPointerException carrying the message below.
   */
  @Override
  public Scheduler scheduler() {  
    return Preconditions.checkNotNull(
        threadingModule.provideMainThread(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HasNewNotificationManager hasNewNotificationManager() {  
    return provideHasNewNotificationManagerProvider.get();
  }

  /**
   * Collects modules before the component is created; any module field left null is replaced by a
   * new default instance in build().
   */
  public static final class Builder {
    public NetworkModule networkModule;

    public SydezaApiModule sydezaApiModule;

    public LocalDataModule localDataModule;

    public AppComponent appComponent;

    public ErrorPresenterModule errorPresenterModule;

    public ThreadingModule threadingModule;

    public ManagerModule managerModule;

    private Builder() {  }

    /**
     * Fills in six modules with their no-argument constructors, then requires appComponent.
     * Forgetting appComponent(...) therefore fails here with IllegalStateException, not later on
     * the first Context lookup.
     */
    public BaseComponent build() {  
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (sydezaApiModule == null) {
        this.sydezaApiModule = new SydezaApiModule();
      }
      if (localDataModule == null) {
        this.localDataModule = new LocalDataModule();
      }
      if (errorPresenterModule == null) {
        this.errorPresenterModule = new ErrorPresenterModule();
      }
      if (threadingModule == null) {
        this.threadingModule = new ThreadingModule();
      }
      if (managerModule == null) {
        this.managerModule = new ManagerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseComponent(this);
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull and returns this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.context() to Provider<Context> so that module factories can depend on it
   * like any other provider.
   */
  public static class jp_co_sydeza_shopping_di_component_AppComponent_context implements Provider<Context> {
    public final AppComponent appComponent;

    public jp_co_sydeza_shopping_di_component_AppComponent_context(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Asks the parent component on every call without caching, and throws NullPointerException
     * with the message below if the parent returns null.
     */
    @Override
    public Context get() {  
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
