/*
 * Runs on its Timer's thread when it fires. It starts MainActivity and then finishes the splash,
 * so pressing back from home does not return to the splash.
 */
package unnamed;

import android.content.Intent;

import java.util.TimerTask;

import hd.fullvideomp4.player.MainActivity;
import hd.fullvideomp4.player.SplashScreen;

/**
 * Ends the splash: opens the home screen and closes the splash.
 */
public class SplashTimerTask extends TimerTask {
    public final SplashScreen activity;

    public SplashTimerTask(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
