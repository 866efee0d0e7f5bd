/*
 * Handles the menu items shared by every screen. Both the share item and the rate item use one
 * market link built from the running package name, so the link always matches the package the app
 * is installed as. Subclasses only pass in their activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import hd.fullvideomp4.player.R;

/**
 * The items of menu_main and popup_menu, shared by every screen's menu: share the app's store
 * link, or open it to rate the app.
 */
public class AppMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;

    public AppMenuListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String link = "market://details?id=" + activity.getPackageName();
        if (item.getItemId() == R.id.share_app) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, link);
            // The chooser takes the tapped item's title as its heading.
            activity.startActivity(Intent.createChooser(share, item.getTitle()));
            return true;
        }
        if (item.getItemId() == R.id.rate_app) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            return true;
        }
        // Returning false leaves any other item for other handlers to process.
        return false;
    }
}
