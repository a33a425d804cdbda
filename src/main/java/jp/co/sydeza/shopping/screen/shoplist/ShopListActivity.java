/*
 * Main shop list screen with a navigation drawer and an options menu. Tapping a row sends that
 * shop to the injected controller. The controller pushes data back through the screen methods: the
 * shop list, the drawer's shop list, the cart count, the notification badge and URLs to open. Each
 * onResume notifies the controller and subscribes it to the navigation streams of both the drawer
 * presenter and the menu presenter, and onPause notifies it again.
 */
package jp.co.sydeza.shopping.screen.shoplist;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.List;

import javax.inject.Inject;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.navigation.NavigationResolver;
import jp.co.sydeza.shopping.navigation.NavigationUrl;
import jp.co.sydeza.shopping.view.adapter.ShopListAdapter;
import jp.co.sydeza.shopping.view.common.DrawerViewPresenter;
import jp.co.sydeza.shopping.view.common.MenuActionPresenter;

import timber.log.Timber;

public class ShopListActivity extends AppCompatActivity implements ShopListScreen {

    @Inject ShopListController controller;

    @BindView(R.id.list_view) protected ListView listView;

    private ShopListAdapter adapter;
    private DrawerViewPresenter drawerViewPresenter;
    private MenuActionPresenter menuActionPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, because binding looks up list_view in the
        // inflated content.
        setContentView(R.layout.activity_list_and_drawer);

        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);

        controller.registerScreen(this);

        ButterKnife.bind(this);

        // The presenters are built after the views are bound and before the first onResume, which
        // reads their navigation streams.
        drawerViewPresenter = new DrawerViewPresenter(this)
                .hideTitleAndShowLogo();
        menuActionPresenter = new MenuActionPresenter(this);

        adapter = new ShopListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResumeScreen();
        // These run on every resume, so the controller gets a subscription to each presenter's
        // stream every time the screen comes back.
        controller.subscribeNavigation(drawerViewPresenter.observeNavigation());
        controller.subscribeNavigation(menuActionPresenter.observeNavigation());
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPauseScreen();
    }

    @Override
    public void onBackPressed() {
        // When the drawer reports that it closed itself, the back press is used up and the
        // activity stays open.
        if (drawerViewPresenter.closeDrawerIfNeed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The presenter gets the inflated menu so it can attach its own handling, such as the cart
        // badge that updateCartNumber changes.
        menuActionPresenter.onCreateOptionMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu presenter gets the first chance at the item, and the default handling runs only
        // when it returns false.
        return menuActionPresenter.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.list_view)
    protected void onClickShop(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the adapter's count are ignored, so only rows backed by a shop
        // reach the controller.
        if (position < adapter.getCount()) {
            controller.onClickShop(adapter.getItem(position));
        }
    }

    @Override
    public void showShopList(List<Shop> shopList) {
        adapter.setShops(shopList);
    }

    @Override
    public void navigateToUrl(String url) {
        Timber.d("URL: %s", url);
        // ナビゲーションを実行する(起動に失敗したときはNullが返る)

        final Intent intent = NavigationResolver.getIntentForNavigation(url, this,
                NavigationUrl.SHOP_LIST);
        // The start is wrapped in a Runnable given to closeDrawerIfNeed, which decides when it
        // runs. A null intent still closes the drawer but starts nothing.
        drawerViewPresenter.closeDrawerIfNeed(new Runnable() {
            @Override
            public void run() {
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setMyShopsToDrawer(List<Shop> shops) {
        drawerViewPresenter.setShopList(shops);
    }

    @Override
    public void updateCartNumber(int cartNumber) {
        menuActionPresenter.updateCartBadgeCount(cartNumber);
        // Invalidating makes the menu be created again, so the new badge count is applied on the
        // next onCreateOptionsMenu.
        invalidateOptionsMenu();
    }

    @Override
    public void updateNewNotificationBadge(boolean hasNewNotification) {
        drawerViewPresenter.updateNewNotificationIcon(hasNewNotification);
    }
}
