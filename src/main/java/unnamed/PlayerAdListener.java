/*
 * Holds the tapped position from construction until the ad closes. It then starts PlayerActivity
 * with video_folder, so the player indexes the list the screen saved to preferences rather than
 * the device list. Finally it requests a fresh interstitial so the next tap has one.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import hd.fullvideomp4.player.AllvideosActivity;
import hd.fullvideomp4.player.utils.PlayerActivity;

/**
 * When the interstitial shown for a tapped video closes, opens the player on that video and
 * loads the next interstitial.
 */
public class PlayerAdListener extends AdListener {
    public final AllvideosActivity activity;
    public final int position;

    public PlayerAdListener(AllvideosActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.setAction("video_folder");
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.interstitialAd.manager.loadAd(new AdRequestData.Builder().build().details);
    }
}
