/*
 * Shows one shop's content in a RecyclerView and acts as the ShopScreen for an injected
 * ShopController. onCreate injects the controller, registers itself, binds views, reads shopId
 * from the intent and hands it to the controller. onResume starts the controller's data
 * subscriptions and feeds it three navigation streams: the drawer, the menu and the global
 * NavigationBus. onPause stops them. The controller calls back into the ShopScreen methods here.
 * Navigation URLs return through navigateToUrl, and a retry in the error dialog comes back through
 * onClickPositiveButton.
 */
package jp.co.sydeza.shopping.screen.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import java.util.List;

import javax.inject.Inject;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.navigation.NavigationBus;
import jp.co.sydeza.shopping.navigation.NavigationResolver;
import jp.co.sydeza.shopping.navigation.NavigationUrl;
import jp.co.sydeza.shopping.util.AppStaticUrl;
import jp.co.sydeza.shopping.util.SydezaCookieHelper;
import jp.co.sydeza.shopping.util.tools.FragmentUtils;
import jp.co.sydeza.shopping.view.PreloadLayoutManager;
import jp.co.sydeza.shopping.view.adapter.ShopContentAdapter;
import jp.co.sydeza.shopping.view.common.DrawerViewPresenter;
import jp.co.sydeza.shopping.view.common.MenuActionPresenter;
import jp.co.sydeza.shopping.view.common.ShopContentPagerDelegate;
import jp.co.sydeza.shopping.view.dialog.SimpleDialogFragment;

import timber.log.Timber;

public class ShopActivity extends AppCompatActivity implements ShopScreen, SimpleDialogFragment.Callback {

    @Inject public ShopController controller;

    @BindView(R.id.shop_content_recycler_view) public RecyclerView recyclerView;
    @BindView(R.id.progress_bar) public ProgressBar progressBar;

    /**
     * Read from the intent extra "shopId"; the shown ShopActivityAutoBundle.bind throws
     * IllegalStateException when extras exist but lack that key, and leaves it null when the
     * intent has no extras.
     */
    @AutoBundleField public String shopId;

    public ShopContentAdapter shopContentAdapter;
    public DrawerViewPresenter drawerViewPresenter;
    public MenuActionPresenter menuActionPresenter;
    public ShopContentPagerDelegate shopContentPagerDelegate;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop);
        // Must run before controller.registerScreen below, because controller stays null until it
        // is injected.
        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);
        controller.registerScreen(this);
        ButterKnife.bind(this);

        drawerViewPresenter = new DrawerViewPresenter(this)
                .hideTitleAndShowLogo();
        menuActionPresenter = new MenuActionPresenter(this);

        // Binding has to precede controller.onCreateScreen(shopId), which stores the id the
        // controller later uses for its content fetch; otherwise the fetch would get null.
        AutoBundle.bind(this, getIntent());
        Timber.d("shopId : %s", shopId);

        shopContentAdapter = new ShopContentAdapter(this);
        recyclerView.setAdapter(shopContentAdapter);
        // Keeps up to three off-screen item views ready for reuse without rebinding them.
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(new PreloadLayoutManager(this));

        controller.onCreateScreen(shopId);

        // Built last because it needs both the configured recyclerView and the adapter; its
        // onResume/onPause are driven from the matching lifecycle methods below.
        shopContentPagerDelegate = new ShopContentPagerDelegate(recyclerView, shopContentAdapter);
    }

    @Override public void onResume() {
        super.onResume();

        controller.onResumeScreen();
        // These navigation subscriptions are added anew on every resume, after onResumeScreen has
        // started the data subscriptions.
        controller.subscribeNavigation(drawerViewPresenter.observeNavigation());
        controller.subscribeNavigation(menuActionPresenter.observeNavigation());
        controller.subscribeNavigation(NavigationBus.get().toObservable());

        shopContentPagerDelegate.onResume();
    }

    @Override public void onPause() {
        super.onPause();

        controller.onPauseScreen();
        shopContentPagerDelegate.onPause();
    }

    @Override public void onBackPressed() {
        // When the presenter reports it closed an open drawer, the back press is consumed and the
        // activity stays.
        if (drawerViewPresenter.closeDrawerIfNeed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menuActionPresenter.onCreateOptionMenu(menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return menuActionPresenter.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    // ###################################################################
    // ShopScreen implementations
    // ###################################################################

    @Override public void setMyShopsToDrawer(List<Shop> shops) {
        drawerViewPresenter.setShopList(shops);
    }

    @Override public void updateCartNumber(int count) {
        menuActionPresenter.updateCartBadgeCount(count);
        // Rebuilds the options menu so onCreateOptionsMenu runs again and the presenter redraws
        // the new badge count.
        invalidateOptionsMenu();
    }

    @Override public void updateNewNotificationBadge(boolean hasNew) {
        drawerViewPresenter.updateNewNotificationIcon(hasNew);
    }

    @Override public void deleteProductHistory() {
        Timber.d("deleted view history.");
        SydezaCookieHelper.removeProductHistory();
        // Also removes the recently-checked row from the list, so the screen matches the cleared
        // stored history.
        shopContentAdapter.deleteRecentCheckedItem();
    }

    @Override public void showContents(List<ShopContent<?>> contents) {
        progressBar.setVisibility(View.GONE);
        shopContentAdapter.setShopContents(contents);
        Timber.d("showContents");
    }

    @Override public void showError(String message) {
        progressBar.setVisibility(View.GONE);
        // The tag "ERROR_DIALOG_TAG" must match the string checked in onClickPositiveButton, or
        // retry clicks are ignored.
        FragmentUtils.showDialogExclusive(
                getSupportFragmentManager(),
                SimpleDialogFragment.errorRetryable(this, message),
                "ERROR_DIALOG_TAG");
    }

    @Override public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Clearing the list hides stale content while the spinner shows a reload.
        shopContentAdapter.clearShopContents();
    }

    @Override public void navigateToUrl(String url) {
        Timber.d("URL: %s", url);
        final Intent intent;

        // Only the shop notification path gets the shop id appended; for example, with shopId "42"
        // the resolved URL is that path followed by "42". Every other URL is passed unchanged.
        if (AppStaticUrl.with(getString(R.string.path_shop_notification)).equals(url)) {
            intent = NavigationResolver.getIntentForNavigation(url + shopId, this, NavigationUrl.shop(shopId));
        } else {
            intent = NavigationResolver.getIntentForNavigation(url, this, NavigationUrl.shop(shopId));
        }

        // The activity start waits until the drawer is closed; a null intent from the resolver
        // just closes the drawer.
        drawerViewPresenter.closeDrawerIfNeed(new Runnable() {
            @Override public void run() {
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override public void onClickPositiveButton(String tag, int which) {
        // Positive clicks from any other dialog tag do nothing.
        if ("ERROR_DIALOG_TAG".equals(tag)) {
            controller.onClickRetry();
        }
    }
}
