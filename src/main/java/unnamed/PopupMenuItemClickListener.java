/*
 * Gives the all-videos screen's popup the same share and rate handling as AppMenuListener.
 */
package unnamed;

import hd.fullvideomp4.player.AllvideosActivity;

/**
 * The all videos screen's popup menu.
 */
public class PopupMenuItemClickListener extends AppMenuListener {
    public PopupMenuItemClickListener(AllvideosActivity activity) {
        super(activity);
    }
}
