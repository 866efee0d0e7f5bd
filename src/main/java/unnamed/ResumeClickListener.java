/*
 * Builds a video_folder intent carrying the position FoldersActivity stores, so PlayerActivity
 * indexes the list saved under VIDEOLIST/Key. If that position lies outside the list, the player
 * shows its not-found toast and closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import hd.fullvideomp4.player.FoldersActivity;
import hd.fullvideomp4.player.utils.PlayerActivity;

/**
 * The folders screen's resume button: reopens the player at the stored position of the saved list.
 */
public class ResumeClickListener implements View.OnClickListener {
    public final FoldersActivity activity;

    public ResumeClickListener(FoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.setAction("video_folder");
        intent.putExtra("position", FoldersActivity.getResumePosition(activity));
        activity.startActivity(intent);
    }
}
