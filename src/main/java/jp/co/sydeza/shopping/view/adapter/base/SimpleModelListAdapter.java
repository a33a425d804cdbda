/*
 * Subclasses supply two steps: making a holder for a newly inflated row, and binding one item into
 * a holder. getView calls them in that order and shares the rows through the items list. addAll
 * and replace change that list and then notify the attached list view.
 */
package jp.co.sydeza.shopping.view.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of models. Each row is inflated from one layout, keeps its holder in
 * its tag, and is bound again on every reuse.
 */
public abstract class SimpleModelListAdapter<T, VH extends SimpleModelListAdapter.ViewHolder> extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final int layoutResId;
    public final List<T> items = new ArrayList<>();

    public SimpleModelListAdapter(Context context, @LayoutRes int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    /**
     * Called once for each inflated row. The holder it returns is stored as the row's tag and cast
     * back to VH when the row is reused, so nothing else may set that tag.
     */
    public abstract VH onCreateViewHolder(View convertView);

    /**
     * Runs on every getView, for new and reused rows alike, so it must set every view state that
     * varies between items.
     */
    public abstract void onBindViewHolder(VH viewHolder, int position, T item);

    /**
     * Appends after the current items. Unlike replace, it does not accept null, since
     * ArrayList.addAll throws on a null list.
     */
    public void addAll(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Shows the given items in place of the current ones; null shows none.
     */
    public void replace(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An id is the row's position, not its model, so after replace the same id can name a
        // different item.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params,
            // while leaving the list to attach the row itself.
            convertView = inflater.inflate(layoutResId, parent, false);
            viewHolder = onCreateViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VH) convertView.getTag();
        }
        onBindViewHolder(viewHolder, position, getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }
}
