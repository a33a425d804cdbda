/*
 * Switches the progress bar, web view and error view as the web view reports load events. On an
 * error it also asks the AlertShowable to show a dialog. onStarted shows progress and hides the
 * error view. onFinished hides progress and shows the web view again after onError has hidden it.
 */
package jp.co.sydeza.shopping.screen.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalnevex.powerwebview.LoadStateWatcher;

public class WebViewStatePresenter implements LoadStateWatcher {

    public interface AlertShowable {
        void showLoadErrorAlert();
    }

    public final View errorView;
    public final ProgressBar progress;
    public final AlertShowable alertShowable;

    public WebViewStatePresenter(View errorView, ProgressBar progress, AlertShowable alertShowable) {
        this.errorView = errorView;
        this.progress = progress;
        this.alertShowable = alertShowable;
    }

    @Override
    public void onStarted(WebView view, String url, Bitmap favicon) {
        progress.setVisibility(View.VISIBLE);
        // The web view is not made visible here; after an error it only reappears in onFinished.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onFinished(WebView view, String url) {
        progress.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        progress.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // With WebActivity as the AlertShowable, this opens a retryable dialog whose positive
        // button reloads the page.
        alertShowable.showLoadErrorAlert();
    }
}
