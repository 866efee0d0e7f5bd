/*
 * When run, loads a fixed HTML string into the owner's WebView as UTF-8 text/html, reading
 * owner.webView only at that point.
 */
package unnamed;

public final class LoadDataRunnable implements Runnable {
    public final WebViewHolder owner;
    public final String html;

    public LoadDataRunnable(WebViewHolder owner, String html) {
        this.owner = owner;
        this.html = html;

    }

    @Override
    public final void run() {
        this.owner.webView.loadData(this.html, "text/html", "UTF-8");

    }
}
