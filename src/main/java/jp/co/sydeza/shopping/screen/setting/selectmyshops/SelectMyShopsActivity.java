/*
 * Shows a list of shops that the user can select or deselect row by row, and hands the chosen
 * shops to the injected controller when Save is pressed. onCreate injects and registers with the
 * controller, then builds the adapter. When the activity is recreated, the selection packed in
 * onSaveInstanceState is bound back from the bundle and passed to controller.onRestore. The
 * controller drives the screen back through showShops and closeScreen.
 */
package jp.co.sydeza.shopping.screen.setting.selectmyshops;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import java.util.List;

import javax.inject.Inject;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.view.adapter.ShopSelectionAdapter;
import jp.co.sydeza.shopping.view.converter.ParcelerArrayListConverter;

/**
 * 店舗登録に関するActivity
 */
public class SelectMyShopsActivity extends AppCompatActivity implements SelectMyShopsScreen {

    @Inject SelectMyShopsController controller;

    @BindView(R.id.list_view) ListView listView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Only carries the selection across recreation: onSaveInstanceState fills it from the adapter
     * before packing, and AutoBundle.bind fills it again in onCreate. It is marked not required,
     * so a bundle without it is accepted.
     */
    @AutoBundleField(converter = ParcelerArrayListConverter.class, required = false)
    List<Shop> restoreShops;

    ShopSelectionAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);

        // Registration happens before the adapter exists, so showShops depends on the adapter
        // having been created by the time the controller calls it.
        controller.registerScreen(this);

        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        adapter = new ShopSelectionAdapter(this);
        listView.setAdapter(adapter);

        // A non-null bundle means the activity is being recreated, so the saved selection is
        // unpacked into restoreShops and passed to the controller instead of starting from
        // nothing.
        if (savedInstanceState != null) {
            AutoBundle.bind(this, savedInstanceState);
            controller.onRestore(restoreShops);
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

        // Without an adapter the field keeps its previous value, and whatever it holds is packed.
        if (adapter != null) {
            restoreShops = adapter.getSelectedShops();
        }
        AutoBundle.pack(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.in_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Save sends the adapter's current selection; with no adapter the item falls
                // through to the default handling.
                if (adapter != null) {
                    controller.onClickSaveButton(adapter.getSelectedShops());
                    return true;
                }
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnItemClick(R.id.list_view)
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggling only changes the adapter's state, so notifyDataSetChanged is needed to redraw
        // the rows.
        adapter.toggleShop(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShops(List<Shop> nonSelected, List<Shop> selected) {
        adapter.setShops(nonSelected, selected);
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
