/*
 * Lets the user drag the registered shops into a new order and save it. The controller loads the
 * shops and pushes them through showMyFirstRankShops, and the adapter holds the order while rows
 * are dragged. onSaveInstanceState copies that order into the shops field, so a recreated screen
 * hands it back to the controller through onRestore. Save sends the adapter's list to the
 * controller, which can end the screen through closeScreen.
 */
package jp.co.sydeza.shopping.screen.setting.reordermyshops;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.util.tools.FragmentUtils;
import jp.co.sydeza.shopping.view.adapter.ShopReorderAdapter;
import jp.co.sydeza.shopping.view.converter.ParcelerArrayListConverter;
import jp.co.sydeza.shopping.view.dialog.SimpleDialogFragment;

/**
 * 登録店舗の並び替えに関するActivity
 */
public class ReorderMyShopsActivity extends AppCompatActivity implements ReorderMyShopsScreen,
        ShopReorderAdapter.OnStartDragListener {

    /**
     * Filled by the injector component in onCreate.
     */
    @Inject ReorderMyShopsController controller;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.reorder_view) RecyclerView recyclerView;

    /**
     * The order on screen, kept across recreation.
     */
    @AutoBundleField(converter = ParcelerArrayListConverter.class, required = false)
    List<Shop> shops;

    ShopReorderAdapter adapter;
    /**
     * Built in onCreate around the adapter; onStartDrag needs it, so it must exist before any row
     * starts a drag.
     */
    ItemTouchHelper itemTouchHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);

        // Registered before the views are bound, so the controller must not call back into the
        // screen until onRestore or onResume.
        controller.registerScreen(this);

        setContentView(R.layout.activity_reorder_my_shops);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle(R.string.title_reorder_my_shops);

        // The activity serves as the adapter's OnStartDragListener, so a drag started from a row
        // reaches itemTouchHelper.
        adapter = new ShopReorderAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The same adapter is the callback's ItemTouchHelperAdapter, so moves reported by the
        // helper change the list on screen.
        itemTouchHelper = new ItemTouchHelper(new ReorderItemTouchHelperCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Only on recreation: a fresh launch leaves shops unset, which required = false allows,
        // and onRestore is not called.
        if (savedInstanceState != null) {
            AutoBundle.bind(this, savedInstanceState);
            controller.onRestore(shops);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResumeScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPauseScreen();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null) {
            // Takes the order as currently dragged, not the one first loaded.
            shops = adapter.getShops();
        }
        // Written after super so the shops field is saved along with the platform state.
        AutoBundle.pack(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.in_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The null check covers a save tapped before onCreate has built the adapter.
        if (item.getItemId() == R.id.action_save && adapter != null) {
            // With no shops there is no order to save.
            if (adapter.getItemCount() == 0) {
                showErrorForEmptyMyShop();
            } else {
                // The adapter's current order is what gets saved.
                controller.onClickSaveButton(adapter.getShops());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStartDrag(ShopReorderAdapter.ViewHolder viewHolder) {
        // Starts the drag by hand for the given row, through the helper attached to the list.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void showMyFirstRankShops(List<Shop> shops) {
        // The controller supplies the list, and the adapter shows it in that order.
        adapter.setShops(shops);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showErrorForEmptyMyShop() {
        // The tag names this dialog in the fragment manager.
        FragmentUtils.showDialogExclusive(getSupportFragmentManager(),
                SimpleDialogFragment.error(this, getString(R.string.error_app_empty_my_shops)),
                "ERROR_DIALOG_EMPTY_MY_SHOPS");
    }
}
