/*
 * Shows the settings list in a screen with a navigation drawer. The controller is injected and
 * registered in onCreate, started on resume together with the drawer's navigation stream, and
 * paused on pause. A tapped row is mapped by its position to one of three actions: the
 * rate-the-app action, a native activity, or a web page built from a path string. The order of the
 * strings in onCreate must therefore match the position switches in navigateToEachSetting,
 * createIntent and webUrlPathWithPosition. The controller calls back into navigateToUrl,
 * setMyShopsToDrawer and updateNewNotificationBadge.
 */
package jp.co.sydeza.shopping.screen.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import jp.co.sydeza.shopping.screen.setting.reordermyshops.ReorderMyShopsActivity;
import jp.co.sydeza.shopping.screen.setting.selectmyshops.SelectMyShopsActivity;
import jp.co.sydeza.shopping.screen.web.WebActivityAutoBundle;
import jp.co.sydeza.shopping.util.AppStaticUrl;
import jp.co.sydeza.shopping.view.common.DrawerViewPresenter;

import timber.log.Timber;

public class SettingActivity extends AppCompatActivity implements SettingScreen {
    @Inject
    public SettingController controller;

    @BindView(R.id.badged_menu_icon)
    public ImageView menuIcon;
    @BindView(R.id.nav_title)
    public TextView navTitle;
    @BindView(R.id.list_view)
    public ListView listView;

    public DrawerViewPresenter drawerViewPresenter;

    @SuppressWarnings("Convert2MethodRef")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because registerScreen is called on the injected
        // controller.
        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);

        controller.registerScreen(this);

        setContentView(R.layout.activity_list_and_drawer);
        // The default title is cleared, and navTitle shows the settings title instead.
        setTitle(null);
        // Binding comes after setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);

        menuIcon.setVisibility(View.VISIBLE);
        navTitle.setVisibility(View.VISIBLE);
        navTitle.setText(R.string.title_setting);

        drawerViewPresenter = new DrawerViewPresenter(this);

        // The row order sets the positions used below: 0 select shops, 1 reorder shops, 2
        // notification, 3 information, 4 how to use, 5 rate app, 6 version info, 7 help, 8
        // feedback.
        String[] strings = new String[]{
                getString(R.string.title_select_my_shops),
                getString(R.string.title_reorder_my_shops),
                getString(R.string.setting_notification),
                getString(R.string.setting_information),
                getString(R.string.setting_how_to_use),
                getString(R.string.setting_rate_app),
                getString(R.string.setting_app_version_info),
                getString(R.string.nav_help),
                getString(R.string.setting_feedback)
        };

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.list_item_simple,
                R.id.text,
                strings);
        listView.setAdapter(arrayAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        controller.onResumeScreen();
        // Subscribed again on every resume, because onPause calls the controller's onPauseScreen,
        // which calls unSubscribe().
        controller.subscribeNavigation(drawerViewPresenter.observeNavigation());
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPauseScreen();
    }

    @OnItemClick(R.id.list_view)
    public void navigateToEachSetting(AdapterView<?> parent, View view, int position, long id) {
        // Position 5 (rate app) has no intent and opens the store instead. Any other position
        // yields an intent or null, and a null intent does nothing.
        if (position == 5) {
            openMarketApp();
        } else {
            Intent intent = createIntent(position);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void navigateToUrl(String path) {
        Timber.d("URL: %s", path);
        // SETTING marks this screen as the origin of the navigation. The resulting intent may be
        // null, and that is checked inside the callback.
        final Intent intent = NavigationResolver.getIntentForNavigation(path,
                this,
                NavigationUrl.SETTING);
        // The activity start is passed as a callback to closeDrawerIfNeed instead of running at
        // once.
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
    public void setMyShopsToDrawer(List<Shop> shopList) {
        drawerViewPresenter.setShopList(shopList);
    }

    @Override
    public void updateNewNotificationBadge(boolean hasNewNotification) {
        drawerViewPresenter.updateNewNotificationIcon(hasNewNotification);
    }

    @Nullable
    public Intent createIntent(int position) {
        Intent intent = null;

        switch (position) {
            case 0:
                intent = new Intent(this, SelectMyShopsActivity.class);
                break;
            case 1:
                intent = new Intent(this, ReorderMyShopsActivity.class);
                break;
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
                // Example: position 3 gives path_information, AppStaticUrl.with turns it into a
                // URL, and a non-empty URL opens the web activity. An empty URL leaves the intent
                // null.
                String path = webUrlPathWithPosition(position);
                String url = AppStaticUrl.with(path);
                Timber.d("URL: %s", url);
                if (!TextUtils.isEmpty(url)) {
                    intent = WebActivityAutoBundle.createIntentBuilder(url)
                            .build(this);
                }
                break;
            default:
                break;
        }

        return intent;
    }

    public final void openMarketApp() {
        // Tries the store app's URI first and falls back to the store web URL when no activity
        // handles it. If both fail, the error is only logged.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppStaticUrl.playStoreApp())));
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "cannot open play store app.");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppStaticUrl.playStoreWeb())));
            } catch (ActivityNotFoundException e2) {
                Timber.e(e2, "cannot open play store url.");
            }
        }
    }

    @Nullable
    public final String webUrlPathWithPosition(int position) {
        switch (position) {
            case 2:
                // notification settings
                return getString(R.string.path_notification_setting);
            case 3:
                return getString(R.string.path_information);
            case 4:
                return getString(R.string.path_how_to_use);
            case 6:
                return getString(R.string.path_app_version_info);
            case 7:
                return getString(R.string.path_help);
            case 8:
                return getString(R.string.path_feedback);
            case 5:
            default:
                return null;
        }
    }
}
