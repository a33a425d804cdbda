/*
 * Finds the toolbar and list view in the given root view, stores them on the activity, and sends
 * list item clicks to its onItemClick. unbind undoes this once by clearing the activity's fields
 * and the click listener, and a second call throws.
 */
package jp.co.sydeza.shopping.screen.search.option;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class SearchOptionActivity_ViewBinding implements Unbinder {
    public SearchOptionActivity target;
    /**
     * Keeps the list view after binding so unbind can detach its item click listener.
     */
    public View view7f0900f7;

    public SearchOptionActivity_ViewBinding(SearchOptionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils
                .findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // Required lookups fail when the id is missing from the layout, and the listener goes on
        // the same view that is stored as listView.
        view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
        view7f0900f7 = view;
        ((AdapterView<?>) view)
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                            long id) {
                        target.onItemClick(parent, itemView, position, id);
                    }
                });
    }

    @Override
    public void unbind() {
        SearchOptionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.toolbar = null;
        target.listView = null;

        ((AdapterView<?>) view7f0900f7).setOnItemClickListener(null);
        view7f0900f7 = null;
    }
}
