/*
 * Lets the user pick a SearchRelease from a checkable list and reports it to a host that
 * implements OnSelectSearchReleaseListener. Unlike the enum pickers, the initial value is stored
 * through Parceler, and the rows come from SearchRelease.getAll() through the nested
 * SearchReleaseAdapter, which labels the month-count entries itself. A row tap moves the check
 * mark and checkedItem. Submit reports the checked item and dismisses, and Close or any cancel
 * reports initialSearchRelease through onCancel. Both fields are saved in onSaveInstanceState and
 * restored when the dialog is recreated.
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

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.BuildConfig;
import jp.co.sydeza.shopping.model.search.SearchRelease;
import jp.co.sydeza.shopping.view.adapter.PickerSelectableItemAdapter;
import jp.co.sydeza.shopping.view.converter.ParcelerConverter;

public class SearchReleaseDialogFragment extends AppCompatDialogFragment {

    @BindView(R.id.picker_list)
    public ListView listView;

    public Unbinder unbinder;
    public SearchReleaseAdapter adapter;

    /**
     * Goes into the bundle through ParcelerConverter as a Parcels-wrapped Parcelable and is
     * unwrapped on bind, instead of being stored as a Serializable.
     */
    @AutoBundleField(converter = ParcelerConverter.class)
    public SearchRelease initialSearchRelease;
    @AutoBundleField(required = false)
    public int checkedItem = 0;

    public OnSelectSearchReleaseListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnSelectSearchReleaseListener) {
            listener = (OnSelectSearchReleaseListener) context;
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
            // getIndex() is used as the row to check, so it has to match the item's position in
            // the list that SearchRelease.getAll() returns; an index of 1 checks the second row.
            checkedItem = initialSearchRelease.getIndex();
        } else {
            AutoBundle.bind(this, savedInstanceState);
        }

        return new AlertDialog.Builder(context, R.style.AppTheme_AlertDialog)
                .setTitle(context.getString(R.string.search_option_header_search_release))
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
        // listView is assigned by this bind, so the adapter can only be set afterwards.
        unbinder = ButterKnife.bind(this, view);

        adapter = new SearchReleaseAdapter(context);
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
            // The reported item is read from the adapter at checkedItem, not taken from
            // initialSearchRelease.
            listener.onSelect(adapter.getItem(checkedItem));
        }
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
            // Cancelling by back or Close still calls onSelect, passing the value the dialog
            // opened with.
            listener.onSelect(initialSearchRelease);
        }
    }

    public interface OnSelectSearchReleaseListener {
        void onSelect(SearchRelease release);
    }

    /**
     * Lists every SearchRelease from getAll() and replaces the default label only for items that
     * have a number.
     */
    public static class SearchReleaseAdapter extends PickerSelectableItemAdapter<SearchRelease> {
        public SearchReleaseAdapter(Context context) {
            super(context, SearchRelease.getAll());
        }

        @Override
        public String getName(Context context, SearchRelease item) {
            // 指定日（直近何か月）の場合、月の情報を付与する
            if (item.hasNumber()) {
                // English builds use the item's prepared month name as it is; other builds format
                // the item's string resource with termReleaseMonth as its argument.
                if (BuildConfig.ENGLISH) {
                    return item.termReleaseMonthName;
                } else {
                    return context.getString(item.getNameResId(), item.termReleaseMonth);
                }
            } else {
                // Items without a number keep the base adapter's label.
                return super.getName(context, item);
            }
        }
    }

}
