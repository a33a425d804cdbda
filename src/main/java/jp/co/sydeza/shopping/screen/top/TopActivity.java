/*
 * Hosts the top page: a RecyclerView of shop content paged through ShopContentPagerDelegate, plus
 * a drawer and an options menu, all driven by TopController. onCreate injects the controller,
 * registers the activity as the controller's screen and binds the views. onResume starts the
 * controller's streams and subscribes three navigation sources, and onPause stops both. The
 * controller calls back through the TopScreen methods to toggle the progress bar, fill or clear
 * content, show a retryable error dialog, update badges and start activities for URLs. On Android
 * 13 and later it also asks for the notification permission.
 */
package jp.co.sydeza.shopping.screen.top;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import jp.co.sydeza.shopping.screen.guide.GuideActivity;
import jp.co.sydeza.shopping.util.SydezaCookieHelper;
import jp.co.sydeza.shopping.util.tools.FragmentUtils;
import jp.co.sydeza.shopping.view.PreloadLayoutManager;
import jp.co.sydeza.shopping.view.adapter.ShopContentAdapter;
import jp.co.sydeza.shopping.view.common.DrawerViewPresenter;
import jp.co.sydeza.shopping.view.common.MenuActionPresenter;
import jp.co.sydeza.shopping.view.common.ShopContentPagerDelegate;
import jp.co.sydeza.shopping.view.dialog.SimpleDialogFragment;

import timber.log.Timber;

public class TopActivity extends AppCompatActivity implements TopScreen, SimpleDialogFragment.Callback {

    @Inject
    public TopController controller;

    @BindView(R.id.shop_content_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public DrawerViewPresenter drawerViewPresenter;
    public MenuActionPresenter menuActionPresenter;
    public ShopContentAdapter shopContentAdapter;
    public ShopContentPagerDelegate shopContentPagerDelegate;

    // Requests the notification permission; the user's answer is not used.
    public final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind below, because bind looks up recyclerView
        // and progressBar in it.
        setContentView(R.layout.activity_shop);

        // Injection fills the controller field, so it has to come before the registerScreen call
        // that follows, which would otherwise run on null.
        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);

        controller.registerScreen(this);

        // Binding must come before the recycler setup below, which uses recyclerView.
        ButterKnife.bind(this);

        drawerViewPresenter = new DrawerViewPresenter(this).hideTitleAndShowLogo();
        menuActionPresenter = new MenuActionPresenter(this);

        // contents init
        shopContentAdapter = new ShopContentAdapter(this);
        recyclerView.setAdapter(shopContentAdapter);
        // Keeps up to three off-screen item views ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(new PreloadLayoutManager(this));
        // The pager delegate wraps the view and adapter configured above. Its onResume and onPause
        // calls are paired with the activity's own.
        shopContentPagerDelegate = new ShopContentPagerDelegate(recyclerView, shopContentAdapter);

        // 通知の許可を要求
        askNotificationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume subscribes again. The drawer, the menu and the app-wide NavigationBus all
        // feed the controller's single URL handler, and the onPauseScreen call in onPause is the
        // counterpart.
        controller.onResumeScreen();

        // navigation
        controller.subscribeNavigation(drawerViewPresenter.observeNavigation());
        controller.subscribeNavigation(menuActionPresenter.observeNavigation());
        controller.subscribeNavigation(NavigationBus.get().toObservable());

        shopContentPagerDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        controller.onPauseScreen();

        shopContentPagerDelegate.onPause();
    }

    @Override
    public void onBackPressed() {
        // If the drawer was open, back only closes it. The default back handling runs only when
        // there was nothing to close.
        boolean closed = drawerViewPresenter.closeDrawerIfNeed();
        if (!closed) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        menuActionPresenter.onCreateOptionMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu presenter gets the item first, and super runs only for items it reports as
        // unhandled.
        return menuActionPresenter.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void setMyShopsToDrawer(List<Shop> myShops) {
        drawerViewPresenter.setShopList(myShops);
    }

    @Override
    public void showGuide() {
        startActivity(new Intent(this, GuideActivity.class));
    }

    @Override
    public void updateCartNumber(int cartNumber) {
        menuActionPresenter.updateCartBadgeCount(cartNumber);
        // Invalidating the menu makes Android call onCreateOptionsMenu again, so the presenter can
        // redraw the cart badge with the new count.
        invalidateOptionsMenu();
    }

    @Override
    public void deleteProductHistory() {
        Timber.d("delete product history.");
        // History is cleared both through SydezaCookieHelper and from the adapter's recently
        // checked item, so the visible list matches without a reload.
        SydezaCookieHelper.removeProductHistory();
        shopContentAdapter.deleteRecentCheckedItem();
    }

    @Override
    public void showContents(List<ShopContent<?>> shopContents) {
        progressBar.setVisibility(View.GONE);
        shopContentAdapter.setShopContents(shopContents);
        Timber.d("showContents");
    }

    @Override
    public void showError(String errorMessage) {
        progressBar.setVisibility(View.GONE);
        // This tag must match the one checked in onClickPositiveButton, whose positive button is
        // the retry path back into the controller.
        FragmentUtils.showDialogExclusive(getSupportFragmentManager(), SimpleDialogFragment.errorRetryable(this, errorMessage), "ERROR_DIALOG_TAG");
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Clearing the adapter while loading keeps old items off screen until showContents
        // supplies new ones.
        shopContentAdapter.clearShopContents();
    }

    @Override
    public void navigateToUrl(String url) {
        Timber.d("URL: %s", url);

        // The URL is resolved together with NavigationUrl.TOP before the drawer is touched. The
        // intent is started only inside the callback handed to closeDrawerIfNeed.
        final Intent intent = NavigationResolver.getIntentForNavigation(url, this, NavigationUrl.TOP);
        drawerViewPresenter.closeDrawerIfNeed(new Runnable() {
            @Override
            public void run() {
                // When the resolver returns null, nothing is launched.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClickPositiveButton(String dialogTag, int whichButton) {
        // Retry loading
        if ("ERROR_DIALOG_TAG".equals(dialogTag)) {
            // Retry goes through subscribeTopInfo, which shows loading again and restarts the
            // fetch.
            controller.onClickRetry();
        }
    }

    @Override
    public void updateNewNotificationBadge(boolean hasNewNotification) {
        drawerViewPresenter.updateNewNotificationIcon(hasNewNotification);
    }

    public final void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        // No prompt appears when the permission is already granted; otherwise the system request
        // dialog is launched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // ask permission
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}
