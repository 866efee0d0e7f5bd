/*
 * Each click starts a new SplashWebActivity from the home screen. The intent carries no action or
 * extras, and nothing else happens on the click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import hd.fullvideomp4.player.MainActivity;
import hd.fullvideomp4.player.SplashWebActivity;

/**
 * Home's More apps button: opens the web page screen.
 */
public class MoreAppsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SplashWebActivity.class));
    }
}
