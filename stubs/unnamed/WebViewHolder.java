package unnamed;

import android.webkit.WebView;

/** Stand-in for the owner of the WebView that LoadDataRunnable loads into. */
public class WebViewHolder {
    public WebView webView;
}
