/*
 * Shows a web page as a splash screen. onCreate builds a progress dialog, turns on JavaScript in
 * the WebView, gives the WebView a SplashWebViewClient bound to this activity, and then loads the
 * URL from a string resource. The static getProgressDialog hands the dialog to any code that holds
 * the activity.
 */
package hd.fullvideomp4.player;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.SplashWebViewClient;

public class SplashWebActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // Back closes the activity outright and does not step back through the WebView's page
        // history.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_web);
        progressDialog = new ProgressDialog(this);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new SplashWebViewClient(this));
        progressDialog.setMessage("Loading...Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before loadUrl, so it is already on screen when the page starts
        // loading.
        progressDialog.show();
        webView.loadUrl(getString(R.string.splash_url));
    }

    /**
     * @param activity
     *          the activity whose dialog is wanted
     * @return the progressDialog of the activity
     */
    public static ProgressDialog getProgressDialog(SplashWebActivity activity) {
        return activity.progressDialog;
    }

}
