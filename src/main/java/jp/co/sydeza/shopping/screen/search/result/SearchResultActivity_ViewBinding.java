/*
 * Wires the result screen's views to the activity: the list view gets an item click listener
 * calling onClickListView, the sort text view is stored and calls onClickSortButton, and the
 * refine view only gets a click handler calling onClickRefineButton. Each wired view is kept in a
 * field so unbind can remove its listener, and unbind also clears the activity's view fields and
 * throws if called twice.
 */
package jp.co.sydeza.shopping.screen.search.result;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    public SearchResultActivity target;

    /**
     * These three fields keep each wired view so unbind can detach its listener; the refine view
     * is kept only for this, since the activity has no field for it.
     */
    public View view7f0901b8;

    public View view7f0901ba;

    public View view7f0901b9;

    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search_result_list, "field 'listView' and method 'onClickListView'");
        target.listView = Utils.castView(view, R.id.search_result_list, "field 'listView'", ListView.class);
        view7f0901b8 = view;
        ((AdapterView<?>) view)
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                            long id) {
                        target.onClickListView(parent, itemView, position, id);
                    }
                });
        view = Utils.findRequiredView(source, R.id.search_result_sort, "field 'sortButton' and method 'onClickSortButton'");
        target.sortButton = Utils.castView(view, R.id.search_result_sort, "field 'sortButton'", TextView.class);
        view7f0901ba = view;
        // DebouncingOnClickListener ignores a click arriving right after another, so a quick
        // double tap does not call onClickSortButton twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSortButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_result_refine, "method 'onClickRefineButton'");
        view7f0901b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRefineButton();
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else makes a second unbind throw instead of touching
        // fields already cleared.
        this.target = null;

        target.listView = null;
        target.sortButton = null;

        ((AdapterView<?>) view7f0901b8).setOnItemClickListener(null);
        view7f0901b8 = null;
        view7f0901ba.setOnClickListener(null);
        view7f0901ba = null;
        view7f0901b9.setOnClickListener(null);
        view7f0901b9 = null;
    }
}
