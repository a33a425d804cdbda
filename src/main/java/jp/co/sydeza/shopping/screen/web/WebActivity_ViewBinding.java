/*
 * Finds the web view, progress bar and error view inside a source view and stores them on a
 * WebActivity. unbind nulls those fields and clears target, so only one unbind call succeeds.
 */
package jp.co.sydeza.shopping.screen.web;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevex.powerwebview.PowerWebView;

import jp.co.sydeza.shopping.R;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted field name identifies the view in the failure
        // message if it cannot be found or cast.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PowerWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'progressBar'", ProgressBar.class);
        target.webErrorView = Utils.findRequiredView(source, R.id.web_error_view, "field 'webErrorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
        target.webErrorView = null;
    }
}
