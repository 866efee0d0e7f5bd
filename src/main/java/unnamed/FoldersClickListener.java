/*
 * Starts FoldersActivity, then shows the interstitial through the home screen's ad helper if it
 * reports one loaded. The folders screen opens whether or not an ad is ready.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import hd.fullvideomp4.player.FoldersActivity;
import hd.fullvideomp4.player.MainActivity;

/**
 * Home's Folders button: opens the folders screen, then the interstitial when one is loaded.
 */
public class FoldersClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FoldersClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FoldersActivity.class));
        if (MainActivity.getAdHelper(activity).isLoaded()) {
            MainActivity.getAdHelper(activity).manager.show();
        }
    }
}
