/*
 * Shows the search condition as a list whose rows open a picker dialog or toggle a flag, keeping
 * the adapter and the controller in step on every change. The condition arrives in the intent
 * through AutoBundle; the controller is injected and registered in onCreate and then asks this
 * screen to show pickers or to navigate through the SearchOptionScreen methods. A choice made in a
 * dialog comes back through onSelect, which tells the controller first and then updates the
 * adapter's row.
 */
package jp.co.sydeza.shopping.screen.search.option;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.model.search.SearchOptionFlag;
import jp.co.sydeza.shopping.model.search.SearchRelease;
import jp.co.sydeza.shopping.model.search.SearchSalePrice;
import jp.co.sydeza.shopping.screen.search.result.SearchResultActivityAutoBundle;
import jp.co.sydeza.shopping.view.adapter.SearchOptionAdapter;
import jp.co.sydeza.shopping.view.common.MenuActionPresenter;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;
import jp.co.sydeza.shopping.view.dialog.SearchMediaFormatDialogFragment;
import jp.co.sydeza.shopping.view.dialog.SearchMediaFormatDialogFragmentAutoBundle;
import jp.co.sydeza.shopping.view.dialog.SearchReleaseDialogFragment;
import jp.co.sydeza.shopping.view.dialog.SearchReleaseDialogFragmentAutoBundle;
import jp.co.sydeza.shopping.view.dialog.SearchSalePriceDialogFragment;
import jp.co.sydeza.shopping.view.dialog.SearchSalePriceDialogFragmentAutoBundle;

/**
 * Refines a search condition: media format, sale price and release through pickers, and the
 * option flags by checking them. The search action searches with the edited condition.
 */
public class SearchOptionActivity extends AppCompatActivity implements SearchOptionScreen,
        SearchMediaFormatDialogFragment.OnSelectSearchMediaFormatListener,
        SearchSalePriceDialogFragment.OnSelectSearchSalePriceListener,
        SearchReleaseDialogFragment.OnSelectSearchReleaseListener {

    /**
     * Null until the injector component fills it in onCreate.
     */
    @Inject
    public SearchOptionController controller;

    /**
     * Filled from the intent extras by AutoBundle.bind and converted with Parceler.
     */
    @AutoBundleField(converter = ParcelerConverter.class)
    public SearchCondition searchCondition;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.list_view)
    public ListView listView;

    /**
     * Built in onCreate around the same condition object the controller receives.
     */
    public SearchOptionAdapter adapter;
    public MenuActionPresenter menuActionPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // Injection has to come before registerScreen, because controller is null until then.
        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);
        controller.registerScreen(this);

        ButterKnife.bind(this);
        // Fills searchCondition from the intent; it must run before the adapter is built, which
        // would otherwise get null.
        AutoBundle.bind(this);

        setSupportActionBar(toolbar);
        // Made in onCreate so it exists before onCreateOptionsMenu uses it.
        menuActionPresenter = new MenuActionPresenter(this);

        adapter = new SearchOptionAdapter(this, searchCondition);
        listView.setAdapter(adapter);

        // Called last, once the list and its adapter are in place.
        controller.onCreateScreen(searchCondition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh navigation stream is subscribed on every resume; onPause hands the pause to the
        // controller.
        controller.subscribeNavigation(menuActionPresenter.observeNavigation());
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPauseScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menuActionPresenter.onCreateOptionMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the presenter handles the item, the superclass is not asked.
        return menuActionPresenter.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * The row's view type is its section: 0 media format, 1 sale price, 2 release, 3 the option
     * flags, which are the last rows of the list.
     */
    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (adapter.getItemViewType(position)) {
            case 0:
                controller.onClickMediaFormatRow();
                break;
            case 1:
                controller.onClickSalePriceRow();
                break;
            case 2:
                controller.onClickReleaseRow();
                break;
            case 3:
                // The flags are the last rows, so count minus the number of flags is the first
                // flag row; with 7 rows and 4 flags, position 5 gives 5 - 3 = 2, the third flag.
                SearchOptionFlag flag = adapter.getOptionFlag(position - (adapter.getCount() - adapter.allOptionFlags.size()));
                // The adapter flips the flag first, and the controller gets the value
                // toggleOptionFlag returns.
                controller.changeOptionFlags(flag, adapter.toggleOptionFlag(flag));
                break;
            // Any other view type does nothing.
            default:
                break;
        }
    }

    @Override
    public void showSalePricePicker(SearchSalePrice salePrice) {
        // The dialog opens on the current value, and the chosen one comes back through onSelect.
        SearchSalePriceDialogFragmentAutoBundle.createFragmentBuilder(salePrice)
                .build()
                .show(getSupportFragmentManager(), "DIALOG_SEARCH_SALE_PRICE");
    }

    @Override
    public void showMediaFormatPicker(SearchMediaFormat mediaFormat) {
        SearchMediaFormatDialogFragmentAutoBundle.createFragmentBuilder(mediaFormat)
                .build()
                .show(getSupportFragmentManager(), "DIALOG_SEARCH_MEDIA_FORMAT");
    }

    @Override
    public void showReleasePicker(SearchRelease release) {
        SearchReleaseDialogFragmentAutoBundle.createFragmentBuilder(release)
                .build()
                .show(getSupportFragmentManager(), "DIALOG_SEARCH_RELEASE");
    }

    @Override
    public void onNavigateToSearch(SearchCondition searchCondition) {
        // Opens the result screen with the condition the controller passes in.
        startActivity(SearchResultActivityAutoBundle.createIntentBuilder(searchCondition).build(this));
    }

    @Override
    public void onSelect(SearchMediaFormat mediaFormat) {
        // The controller is told first, then the adapter shows the new value; the same order holds
        // for the other pickers.
        controller.onSelectMediaFormat(mediaFormat);
        adapter.setMediaFormat(mediaFormat);
    }

    @Override
    public void onSelect(SearchSalePrice salePrice) {
        controller.onSelectSalePrice(salePrice);
        adapter.setSalePrice(salePrice);
    }

    @Override
    public void onSelect(SearchRelease release) {
        controller.onSelectRelease(release);
        adapter.setRelease(release);
    }
}
