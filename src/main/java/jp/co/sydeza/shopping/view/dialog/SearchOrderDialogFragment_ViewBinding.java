/*
 * Attaches SearchOrderDialogFragment to its inflated picker layout. It assigns listView, sends
 * list item taps to onListItemClick, and sends the submit and close buttons to onClickSubmit and
 * onClickCancel. This object is the Unbinder that ButterKnife.bind returns in the fragment's
 * getContentView. unbind clears the field and every listener so the views no longer reference the
 * fragment.
 */
package jp.co.sydeza.shopping.view.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.sydeza.shopping.R;

public class SearchOrderDialogFragment_ViewBinding implements Unbinder {
  public SearchOrderDialogFragment target;

  public View view7f090169;

  public View view7f09016a;

  public View view7f090165;

  @UiThread
  public SearchOrderDialogFragment_ViewBinding(final SearchOrderDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the description string identifies the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.picker_list, "field 'listView' and method 'onListItemClick'");
    target.listView = Utils.castView(view, R.id.picker_list, "field 'listView'", ListView.class);
    view7f090169 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onListItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_submit, "method 'onClickSubmit'");
    view7f09016a = view;
    // The buttons get a debouncing listener that filters rapid repeat taps; item taps on the list
    // are not debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_close, "method 'onClickCancel'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderDialogFragment target = this.target;
    // Calling unbind twice throws, so it must match the single bind made per view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) view7f090169).setOnItemClickListener(null);
    view7f090169 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
