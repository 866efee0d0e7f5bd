/*
 * Robolectric tests for the all-videos screen, run against the three fake media rows. They cover
 * listing and search, saving the list and launching the player on a tap, switching between list
 * and folder views, the popup menu and the toast for denied storage, and the VIEW-launch
 * permission flow. Every test enters through start(), which installs the fake store and waits for
 * the screen's background load to publish an adapter.
 */
package hd.fullvideomp4.player;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import hd.fullvideomp4.player.utils.PlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllvideosActivityTest {

    static AllvideosActivity start() throws Exception {
        FakeMedia.installThree();
        AllvideosActivity activity = Robolectric.buildActivity(AllvideosActivity.class).setup().get();
        // The adapter appears only after loading off the main thread, so the test polls rather
        // than asserting right after setup.
        FakeMedia.waitFor(() -> activity.adapter != null);
        return activity;
    }

    @Test
    public void listsEveryVideoFolderByFolderAndSearches() throws Exception {
        AllvideosActivity activity = start();
        assertEquals(3, activity.adapter.getItemCount());
        // gamma at index 1 shows the list is grouped by folder, with alpha and gamma from Movies
        // before beta from DCIM, rather than in the store's order of alpha, beta, gamma.
        assertEquals("gamma", AllvideosActivity.videoList.get(1).name);
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Filtering is asynchronous, hence the waits. "BET" matches only beta case-insensitively,
        // and clearing the text brings back all three.
        activity.query.setText("BET");
        FakeMedia.waitFor(() -> activity.adapter.getItemCount() == 1);
        activity.clearButton.performClick();
        FakeMedia.waitFor(() -> activity.adapter.getItemCount() == 3);
    }

    @Test
    public void tapSavesTheListAndOpensThePlayerAndTheAdsCloseDoesToo() throws Exception {
        AllvideosActivity activity = start();
        // Idling lays out the RecyclerView so that a holder exists for position 2.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 is beta in the grouped order.
        activity.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, activity.getSharedPreferences("RESUME", 0).getInt("position", -1));
        String saved = activity.getSharedPreferences("VIDEOLIST", 0).getString("Key", "");
        // The saved list keeps the grouped order, so the player's position 2 resolves to beta; in
        // the store's order it would be gamma.
        assertTrue(saved, saved.indexOf("gamma.mp4") < saved.indexOf("beta.mp4"));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("video_folder", player.getAction());
        assertEquals(2, player.getIntExtra("position", -1));

        // The close callback starts a second player with the same action and position.
        activity.interstitialAd.adListener.onAdClosed();
        player = shadowOf(activity).getNextStartedActivity();
        assertEquals("video_folder", player.getAction());
        assertEquals(2, player.getIntExtra("position", -1));
    }

    @Test
    public void viewButtonsSwapListAndFolderGrid() throws Exception {
        AllvideosActivity activity = start();
        activity.folderButton.performClick();
        assertEquals(View.GONE, activity.list_container.getVisibility());
        assertEquals(View.VISIBLE, activity.folder_container.getVisibility());
        activity.videosButton.performClick();
        assertEquals(View.VISIBLE, activity.list_container.getVisibility());
        assertEquals(View.GONE, activity.folder_container.getVisibility());
    }

    @Test
    public void popupMenuAndDeniedStorageAccess() throws Exception {
        AllvideosActivity activity = start();
        activity.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The rate item reports the click as handled.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.rate_app)));

        // Both results are -1, meaning denied, so the screen shows its "not allowed" toast.
        activity.onRequestPermissionsResult(2909, new String[]{"w", "r"}, new int[]{-1, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed"));
    }

    @Test
    public void viewLaunchLoadsOnceStorageIsGrantedAndStartsOnePlayer() throws Exception {
        FakeMedia.viewLaunchWaitsForStorageThenStartsOnePlayer(AllvideosActivity.class);
    }
}
