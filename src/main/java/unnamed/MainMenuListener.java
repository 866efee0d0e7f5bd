/*
 * Applies AppMenuListener's share and rate handling to the home screen, adding nothing.
 */
package unnamed;

import hd.fullvideomp4.player.MainActivity;

/**
 * The home screen's menu.
 */
public class MainMenuListener extends AppMenuListener {
    public MainMenuListener(MainActivity activity) {
        super(activity);
    }
}
