/*
 * Starts AllvideosActivity, then checks the ad helper and shows its interstitial only when one is
 * loaded. The list screen opens regardless of ad state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import hd.fullvideomp4.player.AllvideosActivity;
import hd.fullvideomp4.player.MainActivity;

/**
 * Home's Play button: opens the list of all videos, then the interstitial when one is loaded.
 */
public class PlayClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AllvideosActivity.class));
        if (MainActivity.getAdHelper(activity).isLoaded()) {
            MainActivity.getAdHelper(activity).manager.show();
        }
    }
}
