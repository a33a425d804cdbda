/*
 * Handles the cart and search actions of an options menu. It publishes a navigation URL when
 * either one is selected and shows a count badge on the cart's custom action view.
 * updateCartBadgeCount only stores the count, which is drawn on the next onCreateOptionMenu call,
 * so a new count needs the menu to be rebuilt.
 */
package jp.co.sydeza.shopping.view.common;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.navigation.NavigationHost;
import jp.co.sydeza.shopping.util.AppStaticUrl;
import jp.co.sydeza.shopping.util.tools.ViewUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MenuActionPresenter {

    /**
     * Nullable because the action view may have no badge view. The field is then left null and the
     * badge step is skipped.
     */
    @Nullable
    @BindView(R.id.badge_view)
    TextView badgeView;

    private final Context context;
    private int badgeCount;
    private PublishSubject<String> navigationPublisher = PublishSubject.create();
    private Observable<String> navigationObservable = navigationPublisher.asObservable().onBackpressureLatest();

    public MenuActionPresenter(@NonNull Context context) {
        this.context = context;
        badgeCount = 0;
    }

    /**
     * This method must called after {@link MenuActionPresenter#updateCartBadgeCount(int)},
     * if set new badge count
     * @param menu {@link Menu}
     */
    public MenuActionPresenter onCreateOptionMenu(final Menu menu) {
        final MenuItem item = menu.findItem(R.id.action_cart);

        if (item != null) { // item might be null in some screen
            View actionView = MenuItemCompat.getActionView(item);
            // Binding again on each menu creation points badgeView at the current action view.
            ButterKnife.bind(this, actionView);
            // A tap on a custom action view does not select the menu item by itself, so it is
            // forwarded as a selection of the cart item.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.performIdentifierAction(item.getItemId(), 0);
                }
            });

            if (badgeView != null) {
                // Zero or negative counts hide the badge; a count of 3 shows "3".
                if (badgeCount > 0) {
                    badgeView.setVisibility(View.VISIBLE);
                    ViewUtils.setTextIfNeed(badgeView, String.valueOf(badgeCount));
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }
        }

        return this;
    }

    public void updateCartBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    /**
     * Returns false for any other item, so the caller can handle it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cart:
                navigationPublisher.onNext(AppStaticUrl.with(context.getString(R.string.path_cart)));
                return true;
            case R.id.action_search:
                navigationPublisher.onNext(NavigationHost.Search.getUrl());
                return true;
            default:
                return false;
        }
    }

    public Observable<String> observeNavigation() {
        return navigationObservable;
    }
}
