/*
 * Shows search results for a SearchCondition passed in the launch intent, alongside related
 * persons and related series, and forwards user actions to SearchResultController. The controller
 * drives the screen through the SearchResultScreen methods, each of which updates one of the
 * adapter's three sections and then redraws the list. Scrolling to the last row asks the
 * controller for more results when the results section is idle. Sort choices come back from a
 * dialog through onSelect, and the positive button of a SimpleDialogFragment triggers a retry.
 */
package jp.co.sydeza.shopping.screen.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import java.util.List;

import javax.inject.Inject;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.search.RelateSearchItem;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchOrder;
import jp.co.sydeza.shopping.model.search.SearchResultItem;
import jp.co.sydeza.shopping.navigation.NavigationResolver;
import jp.co.sydeza.shopping.navigation.NavigationUrl;
import jp.co.sydeza.shopping.screen.search.option.SearchOptionActivityAutoBundle;
import jp.co.sydeza.shopping.util.tools.FragmentUtils;
import jp.co.sydeza.shopping.view.adapter.SearchResultAdapter;
import jp.co.sydeza.shopping.view.common.DrawerViewPresenter;
import jp.co.sydeza.shopping.view.common.MenuActionPresenter;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;
import jp.co.sydeza.shopping.view.dialog.SearchOrderDialogFragment;
import jp.co.sydeza.shopping.view.dialog.SearchOrderDialogFragmentAutoBundle;
import jp.co.sydeza.shopping.view.dialog.SimpleDialogFragment;

import timber.log.Timber;

public class SearchResultActivity extends AppCompatActivity implements SearchResultScreen,
        AbsListView.OnScrollListener, SearchOrderDialogFragment.OnSelectSearchOrderListener,
        SimpleDialogFragment.Callback {

    @Inject
    public SearchResultController controller;

    /**
     * Filled from the launch extras during onCreate, with ParcelerConverter unwrapping the stored
     * value.
     */
    @AutoBundleField(converter = ParcelerConverter.class)
    public SearchCondition searchCondition;

    @BindView(R.id.search_result_list)
    public ListView listView;

    @BindView(R.id.search_result_sort)
    public TextView sortButton;

    /**
     * Holds three sections, search results, related persons and related series; each is changed
     * through its own getter, and the list only redraws after notifyDataSetChanged.
     */
    public SearchResultAdapter adapter;

    public DrawerViewPresenter drawerViewPresenter;
    public MenuActionPresenter menuActionPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // Injection has to come before registerScreen, because it is what sets controller.
        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);
        controller.registerScreen(this);

        ButterKnife.bind(this);
        // Views and the condition are bound before the adapter is attached and before
        // onCreateScreen, which receives the bound searchCondition.
        AutoBundle.bind(this);

        Timber.d("searchCondition: %s", searchCondition);

        drawerViewPresenter = new DrawerViewPresenter(this).hideTitleAndShowLogo();

        menuActionPresenter = new MenuActionPresenter(this);

        // Registering this activity as scroll listener is what lets onScroll below drive paging.
        adapter = new SearchResultAdapter(this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnScrollListener(this);

        controller.onCreateScreen(searchCondition);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returns the results section to ready and redraws before the controller resumes; onScroll
        // asks for more results only while that section reports idle.
        adapter.getSearchResults().ready();
        adapter.notifyDataSetChanged();

        controller.onResumeScreen();
        // The drawer and the action menu each emit navigation URLs, so the controller subscribes
        // to both, and it does so again on every resume while onPause calls onPauseScreen.
        controller.subscribeNavigation(drawerViewPresenter.observeNavigation());
        controller.subscribeNavigation(menuActionPresenter.observeNavigation());
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPauseScreen();
    }

    @Override
    public void onBackPressed() {
        // When closeDrawerIfNeed reports a closed drawer, back is consumed; otherwise the default
        // back handling runs.
        if (drawerViewPresenter.closeDrawerIfNeed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        menuActionPresenter.onCreateOptionMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu presenter gets first claim on a selected item, and anything it does not handle
        // falls through to the default.
        if (menuActionPresenter.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.search_result_list)
    public void onClickListView(AdapterView<?> parent, View view, int position, long id) {
        // Only Navigatable items lead anywhere; any other adapter item is ignored on click.
        Object item = adapter.getItem(position);
        if (item instanceof Navigatable) {
            controller.onClickSearchResult(((Navigatable) item).getUrl());
        }
    }

    @OnClick(R.id.search_result_sort)
    public void onClickSortButton() {
        controller.onClickSortButton();
    }

    @OnClick(R.id.search_result_refine)
    public void onClickRefineButton() {
        controller.onClickRefineButton();
    }

    @Override
    public void showError(String errorMessage) {
        SimpleDialogFragment dialog = SimpleDialogFragment
                .errorRetryable(this, errorMessage);
        // A retryable error dialog is shown through showDialogExclusive under one fixed tag, and
        // its positive button comes back as onClickPositiveButton.
        FragmentUtils.showDialogExclusive(getSupportFragmentManager(), dialog, "ERROR_DIALOG_TAG");
    }

    @Override
    public void markAsMaxForSearchResult() {
        Timber.d("markAsMaxForSearchResult");
        adapter.getSearchResults().max();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResultLoading() {
        Timber.d("showSearchResultLoading");
        adapter.getSearchResults().loading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelatedPersonsLoading() {
        adapter.getRelatePersons().loading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelatedSeriesLoading() {
        adapter.getRelateSeries().loading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addSearchResult(List<SearchResultItem> items) {
        Timber.d("addItem %d", items.size());
        // Appends to the results section, unlike the related sections, which are reset before
        // their items are added.
        adapter.getSearchResults().addItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeSearchResult() {
        Timber.d("removeSearchResult");
        adapter.getSearchResults().reset();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelatedPersons(List<RelateSearchItem> items) {
        Timber.d("showRelatedPersons %d", items.size());
        // reset followed by addItems replaces the related persons instead of adding to them.
        adapter.getRelatePersons()
                .reset()
                .addItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelatedSeries(List<RelateSearchItem> items) {
        Timber.d("showRelatedSeries %d", items.size());
        adapter.getRelateSeries()
                .reset()
                .addItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void navigateToUrl(String url) {
        // The intent is resolved before the drawer closes, and the runnable skips startActivity
        // when the resolver returned null, so an unresolved URL starts nothing.
        final Intent intent = NavigationResolver.getIntentForNavigation(url, this, NavigationUrl.SEARCH_RESULT);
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
    public void updateCartNumber(int cartCount) {
        menuActionPresenter.updateCartBadgeCount(cartCount);

        // invalidateOptionsMenu makes the platform call onCreateOptionsMenu again, so the badge
        // count just stored is applied to a fresh menu.
        invalidateOptionsMenu();
    }

    @Override
    public void updateNewNotificationBadge(boolean hasNewNotification) {
        drawerViewPresenter.updateNewNotificationIcon(hasNewNotification);
    }

    @Override
    public void navigateToRefine(SearchCondition condition) {
        // The refine screen receives the current condition through SearchOptionActivityAutoBundle,
        // using the same key and converter its bind expects.
        startActivity(
                SearchOptionActivityAutoBundle.createIntentBuilder(condition)
                        .build(this));
    }

    @Override
    public void showSearchOrderPicker(SearchOrder order) {
        // The dialog is shown under the tag DIALOG_SEARCH_ORDER, and a chosen order is handled in
        // onSelect.
        SearchOrderDialogFragmentAutoBundle.createFragmentBuilder(order)
                .build()
                .show(getSupportFragmentManager(), "DIALOG_SEARCH_ORDER");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last row is on screen: with firstVisibleItem 20 and visibleItemCount 5, a
        // totalItemCount of 25 matches. An empty list also matches, since 0 equals 0 plus 0.
        if (totalItemCount == firstVisibleItem + visibleItemCount) {
            // Without the idle check every scroll callback at the bottom would call onReachBottom
            // again; getItemSize passes the number of results already held.
            if (adapter.getSearchResults().isIdle()) {
                controller.onReachBottom(adapter.getSearchResults().getItemSize());
            }
        }
    }

    @Override
    public void onSelect(SearchOrder order) {
        controller.onSelectSearchOrder(order);
    }

    @Override
    public void onClickPositiveButton(String tag, int arg) {
        // Every positive click retries, whatever the dialog tag or argument.
        controller.onClickRetry();
    }
}
