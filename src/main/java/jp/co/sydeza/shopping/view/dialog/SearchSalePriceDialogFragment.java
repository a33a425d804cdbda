/*
 * Shows a dialog with two single-choice lists, one for an upper and one for a lower sale price
 * value, and reports the chosen pair to a host context that implements
 * OnSelectSearchSalePriceListener. The starting price arrives through the arguments. On first
 * creation the checked positions come from its enum ordinals; after recreation the positions saved
 * by onSaveInstanceState are restored instead. The content is inflated and bound in onCreateDialog
 * and unbound in onDestroyView. Submit reports the checked pair, and cancel reports the initial
 * price unchanged.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import java.util.Arrays;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.search.SearchSalePrice;
import jp.co.sydeza.shopping.view.adapter.PickerSelectableItemAdapter;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;

public class SearchSalePriceDialogFragment extends AppCompatDialogFragment {

    /**
     * These positions index into the enum values() lists shown by the adapters, so each position
     * equals the ordinal of its constant.
     */
    @AutoBundleField(required = false)
    public int checkedUpper = 0;
    @AutoBundleField(required = false)
    public int checkedLower = 0;

    @AutoBundleField(converter = ParcelerConverter.class)
    public SearchSalePrice initialSalePrice;

    /**
     * Set only when the attached context implements the interface; otherwise submit and cancel
     * report nothing.
     */
    public OnSelectSearchSalePriceListener listener;

    @BindView(R.id.price_list_upper)
    public ListView upperListView;

    @BindView(R.id.price_list_lower)
    public ListView lowerListView;

    public PickerSelectableItemAdapter<SearchSalePrice.UpperValue> upperAdapter;
    public PickerSelectableItemAdapter<SearchSalePrice.LowerValue> lowerAdapter;
    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSelectSearchSalePriceListener) {
            listener = (OnSelectSearchSalePriceListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        if (savedInstanceState == null) {
            AutoBundle.bind(this);
            // Example: an initial upperValue with ordinal 2 checks the third row, because the list
            // shows UpperValue.values() in declaration order.
            checkedUpper = initialSalePrice.upperValue.ordinal();
            checkedLower = initialSalePrice.lowerValue.ordinal();
        } else {
            // Saved state carries the positions written by pack, so a choice still in progress
            // survives recreation instead of resetting to the initial price.
            AutoBundle.bind(this, savedInstanceState);
        }
        return new AlertDialog.Builder(context, R.style.AppTheme_AlertDialog)
                .setTitle(context.getString(R.string.search_option_header_search_sale_price))
                .setView(getContentView(context))
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public final View getContentView(Context context) {
        View view = View.inflate(context, R.layout.fragment_sale_price_picker_dialog, null);
        // Binding must come before the adapters are attached, because it is what assigns
        // upperListView and lowerListView.
        unbinder = ButterKnife.bind(this, view);
        upperAdapter = new PickerSelectableItemAdapter<>(context,
                Arrays.asList(SearchSalePrice.UpperValue.values()));
        upperAdapter.setChecked(checkedUpper);
        lowerAdapter = new PickerSelectableItemAdapter<>(context,
                Arrays.asList(SearchSalePrice.LowerValue.values()));
        lowerAdapter.setChecked(checkedLower);

        upperListView.setAdapter(upperAdapter);
        lowerListView.setAdapter(lowerAdapter);
        return view;
    }

    @OnItemClick(R.id.price_list_upper)
    public void onUpperItemClick(AdapterView<?> parent, View view, int position, long id) {
        upperAdapter.setChecked(position);
        // The position is kept alongside the adapter's check, so submit and saved state both see
        // the same selection.
        checkedUpper = position;
    }

    @OnItemClick(R.id.price_list_lower)
    public void onLowerItemClick(AdapterView<?> parent, View view, int position, long id) {
        lowerAdapter.setChecked(position);
        checkedLower = position;
    }

    @OnClick(R.id.picker_submit)
    public void onClickSubmit() {
        if (listener != null) {
            // getItem maps each stored position back to its enum constant.
            SearchSalePrice.UpperValue upper = upperAdapter.getItem(checkedUpper);
            SearchSalePrice.LowerValue lower = lowerAdapter.getItem(checkedLower);
            listener.onSelect(new SearchSalePrice(upper, lower));
        }
        // dismiss rather than cancel, so onCancel does not also report the initial price.
        getDialog().dismiss();
    }

    @OnClick(R.id.picker_close)
    public void onClickCancel() {
        // Cancelling runs onCancel below, which reports the initial price unchanged.
        getDialog().cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AutoBundle.pack(this, outState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onSelect(initialSalePrice);
        }
    }

    public interface OnSelectSearchSalePriceListener {
        void onSelect(SearchSalePrice price);
    }
}
