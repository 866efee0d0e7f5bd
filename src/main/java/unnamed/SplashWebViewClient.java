/*
 * Dismisses the web screen's progress dialog when the WebView reports that the page has finished
 * loading. The null and isShowing checks make a missing dialog, or a repeated finish callback, do
 * nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hd.fullvideomp4.player.SplashWebActivity;

/**
 * Closes the web page screen's progress dialog once the page has finished loading.
 */
public class SplashWebViewClient extends WebViewClient {
    public final SplashWebActivity activity;

    public SplashWebViewClient(SplashWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressDialog dialog = SplashWebActivity.getProgressDialog(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
