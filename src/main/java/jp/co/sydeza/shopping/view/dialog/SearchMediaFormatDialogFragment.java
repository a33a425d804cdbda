/*
 * Lets the user pick one SearchMediaFormat from a checkable list in an alert dialog, and reports
 * the choice to the host if the host implements OnSelectSearchMediaFormatListener. Tapping a row
 * only moves the check mark and checkedItem. Submit sends the checked format and dismisses; Close
 * or any other cancel sends back initialMediaFormat unchanged through onCancel. checkedItem starts
 * at the initial format's ordinal and is saved with it in onSaveInstanceState, so a tap that was
 * not yet submitted survives recreation. ButterKnife binds the list and buttons in getContentView,
 * and onDestroyView releases that binding.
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
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.view.adapter.PickerSelectableItemAdapter;

public class SearchMediaFormatDialogFragment extends AppCompatDialogFragment {

    @BindView(R.id.picker_list)
    public ListView listView;

    public Unbinder unbinder;
    public PickerSelectableItemAdapter<SearchMediaFormat> adapter;

    @AutoBundleField
    public SearchMediaFormat initialMediaFormat;
    @AutoBundleField(required = false)
    public int checkedItem = 0;

    public OnSelectSearchMediaFormatListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface leaves listener null, and submit and cancel
        // then close without reporting anything.
        if (context instanceof OnSelectSearchMediaFormatListener) {
            listener = (OnSelectSearchMediaFormatListener) context;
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
            // The adapter lists SearchMediaFormat.values() in declaration order, so the ordinal is
            // also the row position: a format with ordinal 2 checks the third row.
            checkedItem = initialMediaFormat.ordinal();
        } else {
            // Here checkedItem comes from the saved state instead, which keeps a row tapped before
            // recreation.
            AutoBundle.bind(this, savedInstanceState);
        }

        return new AlertDialog.Builder(context, R.style.AppTheme_AlertDialog)
                .setTitle(context.getString(R.string.search_media_format_picker_title))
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
        // listView is null until this bind, so the adapter can only be set after it.
        unbinder = ButterKnife.bind(this, view);

        adapter = new PickerSelectableItemAdapter<>(context, Arrays.asList(SearchMediaFormat.values()));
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
        // dismiss(), unlike cancel(), does not run onCancel, so the initial format is not reported
        // after the chosen one.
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
            listener.onSelect(initialMediaFormat);
        }
    }

    public interface OnSelectSearchMediaFormatListener {
        void onSelect(SearchMediaFormat mediaFormat);
    }

}
