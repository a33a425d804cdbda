/*
 * Wires a SearchReleaseDialogFragment to the views of an inflated layout. The picker list is
 * stored in the fragment's listView, and its item clicks go to onListItemClick. The submit and
 * close buttons call onClickSubmit and onClickCancel. Each view that is found is also kept in a
 * field here, so that unbind can remove its listener and drop the reference.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class SearchReleaseDialogFragment_ViewBinding implements Unbinder {
  public SearchReleaseDialogFragment target;

  public View view7f090169;

  public View view7f09016a;

  public View view7f090165;

  public SearchReleaseDialogFragment_ViewBinding(final SearchReleaseDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain
    // picker_list, picker_submit and picker_close.
    view = Utils.findRequiredView(source, R.id.picker_list, "field 'listView' and method 'onListItemClick'");
    target.listView = Utils.castView(view, R.id.picker_list, "field 'listView'", ListView.class);
    view7f090169 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onListItemClick(parent, itemView, position, id);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_submit, "method 'onClickSubmit'");
    view7f09016a = view;
    // ButterKnife's debouncing listener routes clicks through doClick instead of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_close, "method 'onClickCancel'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SearchReleaseDialogFragment target = this.target;
    // Binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and removing each listener leaves the fragment and the views with no
    // references to each other.
    target.listView = null;

    ((AdapterView<?>) view7f090169).setOnItemClickListener(null);
    view7f090169 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
