/*
 * Connects a SearchSalePriceDialogFragment to its inflated layout. The two price lists are found,
 * cast and stored in upperListView and lowerListView, and their item clicks go to onUpperItemClick
 * and onLowerItemClick. The submit and close buttons call onClickSubmit and onClickCancel. Each
 * bound view is also held in a field here until unbind strips its listener and releases it.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class SearchSalePriceDialogFragment_ViewBinding implements Unbinder {
  public SearchSalePriceDialogFragment target;

  public View view7f090174;

  public View view7f090173;

  public View view7f09016a;

  public View view7f090165;

  public SearchSalePriceDialogFragment_ViewBinding(final SearchSalePriceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method that need the view, so the error points at them.
    view = Utils.findRequiredView(source, R.id.price_list_upper, "field 'upperListView' and method 'onUpperItemClick'");
    // castView checks that the found view is a ListView before it is stored in the fragment.
    target.upperListView = Utils.castView(view, R.id.price_list_upper, "field 'upperListView'", ListView.class);
    view7f090174 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onUpperItemClick(parent, itemView, position, id);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_list_lower, "field 'lowerListView' and method 'onLowerItemClick'");
    target.lowerListView = Utils.castView(view, R.id.price_list_lower, "field 'lowerListView'", ListView.class);
    view7f090173 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onLowerItemClick(parent, itemView, position, id);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_submit, "method 'onClickSubmit'");
    view7f09016a = view;
    // The debouncing listener forwards clicks through doClick rather than onClick.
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
    SearchSalePriceDialogFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the list fields leaves the fragment holding no views after its view is destroyed.
    target.upperListView = null;
    target.lowerListView = null;

    ((AdapterView<?>) view7f090174).setOnItemClickListener(null);
    view7f090174 = null;
    ((AdapterView<?>) view7f090173).setOnItemClickListener(null);
    view7f090173 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
