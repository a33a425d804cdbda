/*
 * Presents every SearchOrder as a checkable row in an alert dialog and reports the chosen order to
 * a host that implements OnSelectSearchOrderListener. Row taps change only the check mark and
 * checkedItem. Submit hands over the checked order and dismisses, while Close, back or any other
 * cancel hands back initialOrder through onCancel. The starting row is the initial order's
 * ordinal. Both fields are saved in onSaveInstanceState and restored on recreation, so a pending
 * selection survives. ButterKnife binds the list and buttons in getContentView, and onDestroyView
 * releases that binding.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import jp.co.sydeza.shopping.model.search.SearchOrder;
import jp.co.sydeza.shopping.view.adapter.PickerSelectableItemAdapter;

public class SearchOrderDialogFragment extends AppCompatDialogFragment {

    @BindView(R.id.picker_list)
    public ListView listView;

    public Unbinder unbinder;
    public PickerSelectableItemAdapter<SearchOrder> adapter;

    @AutoBundleField
    public SearchOrder initialOrder;
    @AutoBundleField(required = false)
    public int checkedItem = 0;

    public OnSelectSearchOrderListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement the interface, listener stays null and both submit and
        // cancel close silently.
        if (context instanceof OnSelectSearchOrderListener) {
            listener = (OnSelectSearchOrderListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = getContext();

        if (savedInstanceState == null) {
            AutoBundle.bind(this);
            // SearchOrder.values() fills the adapter in declaration order, so the ordinal doubles
            // as the row position: an order with ordinal 1 checks the second row.
            checkedItem = initialOrder.ordinal();
        } else {
            AutoBundle.bind(this, savedInstanceState);
        }

        return new AlertDialog.Builder(context, R.style.AppTheme_AlertDialog)
                .setTitle(context.getString(R.string.search_order_picker_title))
                .setView(getContentView(context))
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    public final View getContentView(Context context) {
        final View view = View.inflate(context, R.layout.fragment_picker_dialog, null);
        // The bind assigns listView, so the adapter must be attached after this line.
        unbinder = ButterKnife.bind(this, view);

        adapter = new PickerSelectableItemAdapter<>(context, Arrays.asList(SearchOrder.values()));
        adapter.setChecked(checkedItem);

        listView.setAdapter(adapter);

        return view;
    }

    @OnItemClick(R.id.picker_list)
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setChecked(position);
        checkedItem = position;
    }

    @OnClick(R.id.picker_submit)
    public void onClickSubmit() {
        if (listener != null) {
            listener.onSelect(adapter.getItem(checkedItem));
        }
        // dismiss() skips onCancel, so only the submitted order reaches the listener.
        getDialog().dismiss();
    }

    @OnClick(R.id.picker_close)
    public void onClickCancel() {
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
            listener.onSelect(initialOrder);
        }
    }

    public interface OnSelectSearchOrderListener {
        void onSelect(SearchOrder order);
    }

}
