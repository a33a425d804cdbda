/*
 * Single-choice list adapter that shows PickerSelectable items, each with a radio button. The
 * items are added once in the constructor, and checked holds the position drawn as selected,
 * starting at 0. setChecked moves that position and refreshes every row. Each row's label comes
 * from the item's string resource through getName, which a subclass can override.
 */
package jp.co.sydeza.shopping.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.model.PickerSelectable;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.base.SimpleModelListAdapter;

public class PickerSelectableItemAdapter<T extends PickerSelectable>
        extends SimpleModelListAdapter<T, PickerSelectableItemAdapter.ViewHolder> {

    /**
     * Position of the selected row; a value outside the item range leaves every radio button
     * unchecked.
     */
    public int checked;

    public PickerSelectableItemAdapter(Context context, List<T> items) {
        super(context, R.layout.list_item_select_picker);
        addAll(items);
        checked = 0;
    }

    /**
     * Refreshes all rows, because both the old and the new selected rows must be redrawn.
     */
    public void setChecked(int checked) {
        this.checked = checked;
        notifyDataSetChanged();
    }

    @Override
    public PickerSelectableItemAdapter.ViewHolder onCreateViewHolder(View convertView) {
        return new PickerSelectableItemAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(PickerSelectableItemAdapter.ViewHolder viewHolder, int position, T item) {
        ViewUtils.setTextIfNeed(viewHolder.nameView, getName(context, item));
        // Set on every bind, so a recycled row never keeps an earlier check.
        viewHolder.radioButton.setChecked(position == checked);
    }

    /**
     * Looks up the item's string resource; a subclass may override this to build the label another
     * way.
     */
    public String getName(Context context, T item) {
        return context.getString(item.getNameResId());
    }

    public static final class ViewHolder extends SimpleModelListAdapter.ViewHolder {

        @BindView(R.id.picker_item_name)
        public TextView nameView;
        @BindView(R.id.picker_item_radio)
        public RadioButton radioButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
