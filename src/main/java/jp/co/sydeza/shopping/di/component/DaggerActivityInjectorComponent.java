/*
 * Builds the object graph that hands each screen activity its controller and hands
 * ShopMasterService a shop manager. The Builder takes a required BaseComponent and two modules
 * that get defaults if unset. The constructor then runs initialize, which wraps each BaseComponent
 * accessor in a small Provider adapter and passes those adapters to the module factories. Each
 * controller factory is wrapped in DoubleCheck, so repeated get() calls on one component return
 * the same instance. Each inject overload forwards to an injectX method, which reads the matching
 * provider and passes the value to that screen's members injector.
 */
package jp.co.sydeza.shopping.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.sydeza.shopping.data.api.SydezaApiService;
import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.di.module.ControllerModule;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideGuideControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideReorderMyShopsControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideSearchInputControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideSearchOptionControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideSearchResultControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideSelectMyShopsControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideSettingControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideShopControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideShopListControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideTopControllerFactory;
import jp.co.sydeza.shopping.di.module.ControllerModule_ProvideWebControllerFactory;
import jp.co.sydeza.shopping.di.module.InteractorModule;
import jp.co.sydeza.shopping.di.module.InteractorModule_ProvideSearchInteractorFactory;
import jp.co.sydeza.shopping.interactor.SearchInteractor;
import jp.co.sydeza.shopping.manager.CartManager;
import jp.co.sydeza.shopping.manager.HasNewNotificationManager;
import jp.co.sydeza.shopping.manager.SearchHistoryManager;
import jp.co.sydeza.shopping.manager.ShopInfoManager;
import jp.co.sydeza.shopping.manager.ShopManager;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.guide.GuideActivity;
import jp.co.sydeza.shopping.screen.guide.GuideActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.guide.GuideController;
import jp.co.sydeza.shopping.screen.search.input.SearchInputActivity;
import jp.co.sydeza.shopping.screen.search.input.SearchInputActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.search.input.SearchInputController;
import jp.co.sydeza.shopping.screen.search.option.SearchOptionActivity;
import jp.co.sydeza.shopping.screen.search.option.SearchOptionActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.search.option.SearchOptionController;
import jp.co.sydeza.shopping.screen.search.result.SearchResultActivity;
import jp.co.sydeza.shopping.screen.search.result.SearchResultActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.search.result.SearchResultController;
import jp.co.sydeza.shopping.screen.setting.SettingActivity;
import jp.co.sydeza.shopping.screen.setting.SettingActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.setting.SettingController;
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderMyShopsActivity;
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderMyShopsActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderMyShopsController;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsActivity;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsController;
import jp.co.sydeza.shopping.screen.shop.ShopActivity;
import jp.co.sydeza.shopping.screen.shop.ShopActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.shop.ShopController;
import jp.co.sydeza.shopping.screen.shoplist.ShopListActivity;
import jp.co.sydeza.shopping.screen.shoplist.ShopListActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.shoplist.ShopListController;
import jp.co.sydeza.shopping.screen.top.TopActivity;
import jp.co.sydeza.shopping.screen.top.TopActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.top.TopController;
import jp.co.sydeza.shopping.screen.web.WebActivity;
import jp.co.sydeza.shopping.screen.web.WebActivity_MembersInjector;
import jp.co.sydeza.shopping.screen.web.WebController;
import jp.co.sydeza.shopping.service.ShopMasterService;
import jp.co.sydeza.shopping.service.ShopMasterService_MembersInjector;

import rx.Scheduler;

/**
 * Controller instances are cached per component instance, not per activity. For example, injecting
 * two TopActivity objects through one component gives both the same TopController, because the
 * DoubleCheck provider creates it on the first get() and returns it from then on.
 */
public final class DaggerActivityInjectorComponent implements ActivityInjectorComponent {
  /**
   * The BaseComponent adapter providers do no caching of their own. Every get() calls
   * BaseComponent again, so whether a manager is shared depends entirely on BaseComponent.
   */
  public Provider<ShopInfoManager> shopInfoManagerProvider;

  public Provider<ShopManager> shopManagerProvider;

  public Provider<CartManager> cartManagerProvider;

  public Provider<HasNewNotificationManager> hasNewNotificationManagerProvider;

  public Provider<ErrorPresenter> errorPresenterProvider;

  public Provider<KvsService> kvsServiceProvider;

  /**
   * The controller provider fields hold DoubleCheck wrappers. Each controller is built lazily on
   * its first get(), and its constructor arguments are resolved through the providers passed to
   * its factory.
   */
  public Provider<TopController> provideTopControllerProvider;

  public Provider<ShopController> provideShopControllerProvider;

  public Provider<ShopListController> provideShopListControllerProvider;

  public Provider<WebController> provideWebControllerProvider;

  public Provider<SelectMyShopsController> provideSelectMyShopsControllerProvider;

  public Provider<ReorderMyShopsController> provideReorderMyShopsControllerProvider;

  public Provider<SearchHistoryManager> searchHistoryManagerProvider;

  public Provider<SearchInputController> provideSearchInputControllerProvider;

  public Provider<SearchOptionController> provideSearchOptionControllerProvider;

  /**
   * This provider and the scheduler provider below are consumed only by the search interactor
   * factory.
   */
  public Provider<SydezaApiService> sydezaApiServiceProvider;

  public Provider<Scheduler> schedulerProvider;

  public Provider<SearchResultController> provideSearchResultControllerProvider;

  /**
   * The cached interactor is shared by every SearchResultController this component creates,
   * although only one is ever created because that controller is also cached.
   */
  public Provider<SearchInteractor> provideSearchInteractorProvider;

  public Provider<SettingController> provideSettingControllerProvider;

  public Provider<GuideController> provideGuideControllerProvider;

  /**
   * This is kept after initialize only for injectShopMasterService, which calls
   * BaseComponent.shopManager() directly instead of going through shopManagerProvider.
   */
  public BaseComponent baseComponent;

  /**
   * The constructor is private, so the only way in is Builder.build(), which has already made sure
   * every module and the BaseComponent are non-null.
   */
  private DaggerActivityInjectorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories receive provider objects, not values, so each provider field must be assigned before
   * any factory that takes it. For example, searchHistoryManagerProvider is set just before the
   * search input factory, and the interactor provider just before the search result factory. A
   * factory handed a still-null field would keep that null and fail on its first get().
   */
  public final void initialize(final Builder builder) {
    this.shopInfoManagerProvider =
        new jp_co_sydeza_shopping_di_component_BaseComponent_shopInfoManager(builder.baseComponent);
    this.shopManagerProvider =
        new jp_co_sydeza_shopping_di_component_BaseComponent_shopManager(builder.baseComponent);
    this.cartManagerProvider =
        new jp_co_sydeza_shopping_di_component_BaseComponent_cartManager(builder.baseComponent);
    this.hasNewNotificationManagerProvider =
        new jp_co_sydeza_shopping_di_component_BaseComponent_hasNewNotificationManager(builder.baseComponent);
    this.errorPresenterProvider =
        new jp_co_sydeza_shopping_di_component_BaseComponent_errorPresenter(builder.baseComponent);
    this.kvsServiceProvider =
        new jp_co_sydeza_shopping_di_component_BaseComponent_kvsService(builder.baseComponent);
    // The top controller takes the most inputs: six providers, including the key-value store
    // service. None of them is resolved until the first TopActivity injection.
    this.provideTopControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideTopControllerFactory.create(
                    builder.controllerModule,
                    shopInfoManagerProvider,
                    shopManagerProvider,
                    cartManagerProvider,
                    hasNewNotificationManagerProvider,
                    errorPresenterProvider,
                    kvsServiceProvider));
    // This takes the same inputs as the top controller except the key-value store service, and
    // gets the shop info manager that the shop list and web controllers do not.
    this.provideShopControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideShopControllerFactory.create(
                    builder.controllerModule,
                    shopInfoManagerProvider,
                    shopManagerProvider,
                    cartManagerProvider,
                    hasNewNotificationManagerProvider,
                    errorPresenterProvider));
    // The shop list controller and the web controller below take identical inputs: shop, cart,
    // notification and error providers.
    this.provideShopListControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideShopListControllerFactory.create(
                    builder.controllerModule,
                    shopManagerProvider,
                    cartManagerProvider,
                    hasNewNotificationManagerProvider,
                    errorPresenterProvider));
    this.provideWebControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideWebControllerFactory.create(
                    builder.controllerModule,
                    shopManagerProvider,
                    cartManagerProvider,
                    hasNewNotificationManagerProvider,
                    errorPresenterProvider));
    // The select and reorder controllers below depend only on the shop manager and the error
    // presenter.
    this.provideSelectMyShopsControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideSelectMyShopsControllerFactory.create(
                    builder.controllerModule, shopManagerProvider, errorPresenterProvider));
    this.provideReorderMyShopsControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideReorderMyShopsControllerFactory.create(
                    builder.controllerModule, shopManagerProvider, errorPresenterProvider));
    // The search history adapter is assigned here, just before its only consumer, so it is
    // non-null when the search input factory captures it.
    this.searchHistoryManagerProvider =
        new jp_co_sydeza_shopping_di_component_BaseComponent_searchHistoryManager(builder.baseComponent);
    this.provideSearchInputControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideSearchInputControllerFactory.create(
                    builder.controllerModule, searchHistoryManagerProvider, errorPresenterProvider));
    // The search option controller needs only the error presenter.
    this.provideSearchOptionControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideSearchOptionControllerFactory.create(
                    builder.controllerModule, errorPresenterProvider));
    this.sydezaApiServiceProvider =
        new jp_co_sydeza_shopping_di_component_BaseComponent_sydezaApiService(builder.baseComponent);
    this.schedulerProvider =
        new jp_co_sydeza_shopping_di_component_BaseComponent_scheduler(builder.baseComponent);
    // This is built from InteractorModule, not ControllerModule. It is cached so that the search
    // result controller below receives a single interactor.
    this.provideSearchInteractorProvider =
        DoubleCheck.provider(
                InteractorModule_ProvideSearchInteractorFactory.create(
                    builder.interactorModule, sydezaApiServiceProvider, schedulerProvider));
    // Getting this controller triggers the interactor's first get(). That in turn calls
    // BaseComponent.sydezaApiService() and scheduler(), unless the interactor factory defers them
    // further.
    this.provideSearchResultControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideSearchResultControllerFactory.create(
                    builder.controllerModule,
                    provideSearchInteractorProvider,
                    shopManagerProvider,
                    cartManagerProvider,
                    hasNewNotificationManagerProvider,
                    errorPresenterProvider));
    this.provideSettingControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideSettingControllerFactory.create(
                    builder.controllerModule,
                    shopManagerProvider,
                    hasNewNotificationManagerProvider,
                    errorPresenterProvider));
    // The guide controller depends only on the key-value store service.
    this.provideGuideControllerProvider =
        DoubleCheck.provider(
                ControllerModule_ProvideGuideControllerFactory.create(
                    builder.controllerModule, kvsServiceProvider));
    // This is stored last because none of the providers above read the field: each adapter
    // captured builder.baseComponent itself.
    this.baseComponent = builder.baseComponent;
  }

  /**
   * Which overload runs depends on the static type of the argument at the call site. Each overload
   * only forwards to its injectX counterpart.
   */
  @Override
  public void inject(TopActivity activity) {
    injectTopActivity(activity);
  }

  @Override
  public void inject(ShopActivity activity) {
    injectShopActivity(activity);
  }

  @Override
  public void inject(ShopListActivity activity) {
    injectShopListActivity(activity);
  }

  @Override
  public void inject(WebActivity activity) {
    injectWebActivity(activity);
  }

  @Override
  public void inject(SelectMyShopsActivity activity) {
    injectSelectMyShopsActivity(activity);
  }

  @Override
  public void inject(ReorderMyShopsActivity activity) {
    injectReorderMyShopsActivity(activity);
  }

  @Override
  public void inject(SearchInputActivity activity) {
    injectSearchInputActivity(activity);
  }

  @Override
  public void inject(SearchOptionActivity activity) {
    injectSearchOptionActivity(activity);
  }

  @Override
  public void inject(SearchResultActivity activity) {
    injectSearchResultActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(GuideActivity activity) {
    injectGuideActivity(activity);
  }

  /**
   * The service overload is the only one that injects a manager rather than a controller.
   */
  @Override
  public void inject(ShopMasterService service) {
    injectShopMasterService(service);
  }

  /**
   * The first call on a component builds the TopController and all of its inputs. Later calls
   * reuse it. The same instance that was passed in is returned.
   */
  public final TopActivity injectTopActivity(TopActivity instance) {
    TopActivity_MembersInjector.injectController(instance, provideTopControllerProvider.get());
    return instance;
  }

  /**
   * This fills the activity's controller field via its members injector. The ShopController is
   * created once per component.
   */
  public final ShopActivity injectShopActivity(ShopActivity instance) {
    ShopActivity_MembersInjector.injectController(instance, provideShopControllerProvider.get());
    return instance;
  }

  /**
   * This works the same way for the shop list screen, sharing the cached ShopListController.
   */
  public final ShopListActivity injectShopListActivity(ShopListActivity instance) {
    ShopListActivity_MembersInjector.injectController(
        instance, provideShopListControllerProvider.get());
    return instance;
  }

  /**
   * The web screen receives the component's single WebController.
   */
  public final WebActivity injectWebActivity(WebActivity instance) {
    WebActivity_MembersInjector.injectController(instance, provideWebControllerProvider.get());
    return instance;
  }

  /**
   * The cached SelectMyShopsController is injected here.
   */
  public final SelectMyShopsActivity injectSelectMyShopsActivity(SelectMyShopsActivity instance) {
    SelectMyShopsActivity_MembersInjector.injectController(
        instance, provideSelectMyShopsControllerProvider.get());
    return instance;
  }

  /**
   * The cached ReorderMyShopsController is injected here.
   */
  public final ReorderMyShopsActivity injectReorderMyShopsActivity(ReorderMyShopsActivity instance) {
    ReorderMyShopsActivity_MembersInjector.injectController(
        instance, provideReorderMyShopsControllerProvider.get());
    return instance;
  }

  /**
   * The cached SearchInputController is passed in, together with the search history manager it
   * captured when it was first created.
   */
  public final SearchInputActivity injectSearchInputActivity(SearchInputActivity instance) {
    SearchInputActivity_MembersInjector.injectController(
        instance, provideSearchInputControllerProvider.get());
    return instance;
  }

  /**
   * The cached SearchOptionController is injected here.
   */
  public final SearchOptionActivity injectSearchOptionActivity(SearchOptionActivity instance) {
    SearchOptionActivity_MembersInjector.injectController(
        instance, provideSearchOptionControllerProvider.get());
    return instance;
  }

  /**
   * The search result screen gets its controller, which already holds the shared SearchInteractor.
   */
  public final SearchResultActivity injectSearchResultActivity(SearchResultActivity instance) {
    SearchResultActivity_MembersInjector.injectController(
        instance, provideSearchResultControllerProvider.get());
    return instance;
  }

  /**
   * The cached SettingController is injected here.
   */
  public final SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivity_MembersInjector.injectController(instance, provideSettingControllerProvider.get());
    return instance;
  }

  /**
   * The cached GuideController is injected here.
   */
  public final GuideActivity injectGuideActivity(GuideActivity instance) {
    GuideActivity_MembersInjector.injectController(instance, provideGuideControllerProvider.get());
    return instance;
  }

  /**
   * The shop manager is fetched fresh from BaseComponent on every call, with no DoubleCheck
   * caching. If BaseComponent returns null, checkNotNull throws a NullPointerException carrying
   * the given message, and the service is left uninjected.
   */
  public final ShopMasterService injectShopMasterService(ShopMasterService instance) {
    ShopMasterService_MembersInjector.injectShopManager(
        instance,
        Preconditions.checkNotNull(
            baseComponent.shopManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Its fields are public, so modules can also be assigned directly. build() replaces a null
   * module with a default instance but does not do the same for a missing BaseComponent.
   */
  public static final class Builder {
    public ControllerModule controllerModule;

    public InteractorModule interactorModule;

    public BaseComponent baseComponent;

    private Builder() {}

    /**
     * The two modules fall back to new default instances, while the BaseComponent is required.
     * Calling build() again yields a separate component with its own controller caches, but it
     * reuses the same module objects, which were stored back into the builder on the first call.
     */
    public ActivityInjectorComponent build() {
      if (controllerModule == null) {
        this.controllerModule = new ControllerModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      // The exception message names the missing type through its canonical class name.
      if (baseComponent == null) {
        throw new IllegalStateException(BaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityInjectorComponent(this);
    }

    /**
     * A null argument is rejected at once with a NullPointerException rather than being caught
     * later in build(). A second call replaces the earlier value, and the builder is returned so
     * calls can be chained.
     */
    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  /**
   * This adapter and the ones below it each turn one BaseComponent accessor into a Provider. They
   * hold only the BaseComponent reference and resolve the value again on every get().
   */
  public static class jp_co_sydeza_shopping_di_component_BaseComponent_shopInfoManager
      implements Provider<ShopInfoManager> {
    public final BaseComponent baseComponent;

    public jp_co_sydeza_shopping_di_component_BaseComponent_shopInfoManager(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ShopInfoManager get() {
      // If the accessor returns null, the result is a NullPointerException with this message
      // instead of a null being passed on to a controller factory.
      return Preconditions.checkNotNull(
          baseComponent.shopInfoManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The shop manager adapter is used by most controllers, but ShopMasterService calls the accessor
   * directly instead.
   */
  public static class jp_co_sydeza_shopping_di_component_BaseComponent_shopManager
      implements Provider<ShopManager> {
    public final BaseComponent baseComponent;

    public jp_co_sydeza_shopping_di_component_BaseComponent_shopManager(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ShopManager get() {
      return Preconditions.checkNotNull(
          baseComponent.shopManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The cart manager adapter feeds the top, shop, shop list, web and search result controllers.
   */
  public static class jp_co_sydeza_shopping_di_component_BaseComponent_cartManager
      implements Provider<CartManager> {
    public final BaseComponent baseComponent;

    public jp_co_sydeza_shopping_di_component_BaseComponent_cartManager(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public CartManager get() {
      return Preconditions.checkNotNull(
          baseComponent.cartManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The notification adapter feeds every controller that shows a new-notification state, and the
   * setting controller as well.
   */
  public static class jp_co_sydeza_shopping_di_component_BaseComponent_hasNewNotificationManager
      implements Provider<HasNewNotificationManager> {
    public final BaseComponent baseComponent;

    public jp_co_sydeza_shopping_di_component_BaseComponent_hasNewNotificationManager(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public HasNewNotificationManager get() {
      return Preconditions.checkNotNull(
          baseComponent.hasNewNotificationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The error presenter adapter is passed to every controller factory except the guide's.
   */
  public static class jp_co_sydeza_shopping_di_component_BaseComponent_errorPresenter
      implements Provider<ErrorPresenter> {
    public final BaseComponent baseComponent;

    public jp_co_sydeza_shopping_di_component_BaseComponent_errorPresenter(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ErrorPresenter get() {
      return Preconditions.checkNotNull(
          baseComponent.errorPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The key-value store adapter is shared by the top and guide controllers.
   */
  public static class jp_co_sydeza_shopping_di_component_BaseComponent_kvsService
      implements Provider<KvsService> {
    public final BaseComponent baseComponent;

    public jp_co_sydeza_shopping_di_component_BaseComponent_kvsService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public KvsService get() {
      return Preconditions.checkNotNull(
          baseComponent.kvsService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The search history adapter's only consumer is the search input controller.
   */
  public static class jp_co_sydeza_shopping_di_component_BaseComponent_searchHistoryManager
      implements Provider<SearchHistoryManager> {
    public final BaseComponent baseComponent;

    public jp_co_sydeza_shopping_di_component_BaseComponent_searchHistoryManager(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public SearchHistoryManager get() {
      return Preconditions.checkNotNull(
          baseComponent.searchHistoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The API service adapter is read only when the search interactor is first created.
   */
  public static class jp_co_sydeza_shopping_di_component_BaseComponent_sydezaApiService
      implements Provider<SydezaApiService> {
    public final BaseComponent baseComponent;

    public jp_co_sydeza_shopping_di_component_BaseComponent_sydezaApiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public SydezaApiService get() {
      return Preconditions.checkNotNull(
          baseComponent.sydezaApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The scheduler is resolved through BaseComponent like the other adapters and reaches only the
   * search interactor. The same null check applies.
   */
  public static class jp_co_sydeza_shopping_di_component_BaseComponent_scheduler
      implements Provider<Scheduler> {
    public final BaseComponent baseComponent;

    public jp_co_sydeza_shopping_di_component_BaseComponent_scheduler(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          baseComponent.scheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
