/*
 * Reuses AppMenuListener's share and rate handling unchanged, typed to the folders screen.
 */
package unnamed;

import hd.fullvideomp4.player.FoldersActivity;

/**
 * The folders screen's menu.
 */
public class FoldersMenuListener extends AppMenuListener {
    public FoldersMenuListener(FoldersActivity activity) {
        super(activity);
    }
}
