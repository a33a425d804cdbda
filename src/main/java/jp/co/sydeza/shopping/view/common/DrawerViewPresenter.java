/*
 * Runs the activity's toolbar and navigation drawer and turns taps on them into navigation URLs.
 * The constructor binds the views, installs the toolbar and fills the drawer menu. Later,
 * setShopList replaces the shop entries, and updateNewNotificationIcon toggles the "N" badge on
 * both the menu button and the drawer's new-information entry. Every tap publishes a URL on one
 * subject, which callers read through observeNavigation. The badge flag is shared state: it feeds
 * the new-information entry whenever the menu is rebuilt, and it is cleared and saved when that
 * entry is tapped.
 */
package jp.co.sydeza.shopping.view.common;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.data.kvs.SharedPrefInteractor;
import jp.co.sydeza.shopping.model.DrawerMenuItem;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.navigation.NavigationHost;
import jp.co.sydeza.shopping.util.AppStaticUrl;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.SimpleRecyclerViewDivider;
import jp.co.sydeza.shopping.view.adapter.DrawerMenuAdapter;

import rx.Observable;
import rx.subjects.PublishSubject;

public class DrawerViewPresenter {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_logo)
    ImageView logo;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_view)
    RecyclerView drawerMenuView;

    @BindView(R.id.badged_menu_icon)
    ImageView menuView;

    @BindView(R.id.menu_badge_view)
    TextView menuBadgeView;

    /**
     * Index of the new-information entry, which createDrawerMenuItems always adds second.
     * Reordering that list requires updating this value.
     */
    private final int NEW_NOTIFICATION_ITEM_POSITION = 1;
    private AppCompatActivity activity;
    private DrawerMenuAdapter drawerMenuAdapter;

    private PublishSubject<String> navigationPublisher = PublishSubject.create();
    /**
     * Subscribers only see URLs published after they subscribe. If a subscriber falls behind, only
     * the newest pending URL is kept.
     */
    private Observable<String> navigationObservable = navigationPublisher.asObservable().onBackpressureLatest();

    /**
     * Starts false, so the menu built in the constructor shows no badge until
     * updateNewNotificationIcon is called.
     */
    private boolean shouldShowBadge = false;

    public DrawerViewPresenter(AppCompatActivity activity) {
        this.activity = activity;
        // Binding has to come first, because every statement below uses the bound views.
        ButterKnife.bind(this, activity);

        activity.setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                activity, drawerLayout, toolbar, R.string.nav_drawer_open, R.string.nav_drawer_close);
        // The toggle's own drawer icon is turned off. The drawer is opened by the separate menu
        // button through onClickMenu instead.
        toggle.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        drawerMenuAdapter = new DrawerMenuAdapter(activity, createDrawerMenuItems(null), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the tapped row back to its adapter position. The range check drops taps on
                // rows that have no valid position, such as NO_POSITION (-1).
                int position = drawerMenuView.getChildAdapterPosition(view);
                if (0 <= position && position < drawerMenuAdapter.getItemCount()) {

                    navigationPublisher.onNext(drawerMenuAdapter.getItem(position).getUrl());

                    // 新着お知らせを押した場合
                    if (drawerMenuAdapter.getItem(position).getUrl().equals(AppStaticUrl.with(activity.getString(R.string.path_new_information)))) {
                        // Tapping new information clears the badge in the toolbar, then in saved
                        // preferences, then on the drawer row itself.
                        shouldShowBadge = false;
                        menuBadgeView.setVisibility(View.GONE);
                        new SharedPrefInteractor(activity).putShouldShowNewNotificationBadge(shouldShowBadge);
                        drawerMenuAdapter.getItem(position).setIsBadgeVisible(shouldShowBadge);
                        drawerMenuAdapter.notifyItemChanged(position);
                    }
                }
            }
        });

        drawerMenuView.setLayoutManager(new LinearLayoutManager(activity));
        drawerMenuView.setHasFixedSize(true);
        drawerMenuView.addItemDecoration(new SimpleRecyclerViewDivider(activity));
        drawerMenuView.setAdapter(drawerMenuAdapter);
    }

    public DrawerViewPresenter hideTitleAndShowLogo() {
        ActionBar actionBar = activity.getSupportActionBar();
        // With no action bar, nothing changes, but the presenter is still returned for chaining.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            logo.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * Returns true only when it actually closed an open drawer, so the caller can tell whether the
     * drawer used up the action.
     */
    public boolean closeDrawerIfNeed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        } else {
            return false;
        }
    }

    public void updateNewNotificationIcon(boolean isNewArrival) {
        shouldShowBadge = isNewArrival;

        if (shouldShowBadge) {
            menuBadgeView.setVisibility(View.VISIBLE);
            ViewUtils.setTextIfNeed(menuBadgeView, "N");
        } else {
            menuBadgeView.setVisibility(View.GONE);
        }

        // The drawer row at the fixed position is updated too, so it agrees with the toolbar
        // badge.
        drawerMenuAdapter.getItem(NEW_NOTIFICATION_ITEM_POSITION).setIsBadgeVisible(shouldShowBadge);
        drawerMenuAdapter.notifyItemChanged(NEW_NOTIFICATION_ITEM_POSITION);
    }

    /**
     * The navigation runs 200 ms later whether or not the drawer was open, so callers always get a
     * delayed call.
     */
    public void closeDrawerIfNeed(final Runnable navigation) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }

        // run after the drawer close animation
        drawerLayout.postOnAnimationDelayed(navigation, 200);
    }

    public void setShopList(List<Shop> shopList) {
        // Rebuilding uses the current badge flag, so a new shop list keeps the new-information
        // badge state.
        drawerMenuAdapter.setDrawerMenuItems(createDrawerMenuItems(shopList));
        drawerMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Each footer button and the logo publishes a fixed URL; subscribers to observeNavigation
     * decide what to open.
     */
    @OnClick(R.id.nav_footer_member)
    void onClickMemberButton() {
        navigationPublisher.onNext(AppStaticUrl.with(activity.getString(R.string.path_member)));
    }

    @OnClick(R.id.nav_footer_bookmark)
    void onClickBookmarkButton() {
        navigationPublisher.onNext(AppStaticUrl.with(activity.getString(R.string.path_bookmark)));
    }

    @OnClick(R.id.nav_footer_setting)
    void onClickSettingButton() {
        navigationPublisher.onNext(NavigationHost.Setting.getUrl());
    }

    @OnClick(R.id.toolbar_logo)
    void onClickToolbarLogo() {
        navigationPublisher.onNext(NavigationHost.Top.getUrl());
    }

    @OnClick(R.id.navigation_close)
    void onClickCloseButton() {
        closeDrawerIfNeed();
    }

    @OnClick(R.id.menu_button)
    void onClickMenu() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    public Observable<String> observeNavigation() {
        return navigationObservable;
    }

    /**
     * Builds the fixed menu in order: top, new information and shop list, then a my-shops header,
     * then an others header and help. Under my-shops come the shops themselves or, when the list
     * is null or empty, a single entry for choosing shops. The shops are added as menu items as
     * they are, so Shop has to be a DrawerMenuItem.
     */
    private List<DrawerMenuItem> createDrawerMenuItems(List<Shop> shopList) {
        List<DrawerMenuItem> items = new ArrayList<>();
        items.add(SimpleDrawerMenuItem.content(activity.getString(R.string.nav_top), NavigationHost.Top.getUrl(), false));
        items.add(SimpleDrawerMenuItem.content(activity.getString(R.string.nav_new_information), AppStaticUrl.with(activity.getString(R.string.path_new_information)), shouldShowBadge));
        items.add(SimpleDrawerMenuItem.content(activity.getString(R.string.nav_shop_list), NavigationHost.ShopList.getUrl(), false));

        items.add(SimpleDrawerMenuItem.header(activity.getString(R.string.nav_my_shops)));
        if (shopList != null && !shopList.isEmpty()) {
            items.addAll(shopList);
        } else {
            items.add(SimpleDrawerMenuItem.content(activity.getString(R.string.nav_select_my_shops), NavigationHost.SelectMyShops.getUrl(), false));
        }

        items.add(SimpleDrawerMenuItem.header(activity.getString(R.string.nav_others)));
        items.add(SimpleDrawerMenuItem.content(activity.getString(R.string.nav_help), AppStaticUrl.with(activity.getString(R.string.path_help)), false));
        return items;
    }
    
    /**
     * A plain menu entry. A header has no URL and never shows a badge, and only the badge flag can
     * change after creation.
     */
    private static class SimpleDrawerMenuItem implements DrawerMenuItem {

        // 0: header, 1: content
        private final int type;
        private final String title;
        private final String url;
        private boolean isBadgeVisible;

        static SimpleDrawerMenuItem header(String title) {
            return new SimpleDrawerMenuItem(title, null, false, false);
        }

        static SimpleDrawerMenuItem content(String title, String url, boolean isBadgeVisible) {
            return new SimpleDrawerMenuItem(title, url, true, isBadgeVisible);
        }
        
        SimpleDrawerMenuItem(String title, String url, boolean isContent, boolean isBadgeVisible) {
            this.type = isContent ? 1 : 0;
            this.title = title;
            this.url = url;
            this.isBadgeVisible = isBadgeVisible;
        }
        
        @Override public int getType() {
            return type;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public boolean getIsBadgeVisible() {
            return isBadgeVisible;
        }

        @Override
        public void setIsBadgeVisible(boolean visible) {
            isBadgeVisible = visible;
        }
    }
}
