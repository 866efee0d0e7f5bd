/*
 * Robolectric tests of the video list screen. openFolder first loads FoldersActivity on the three
 * fake videos, then starts VideoListActivity with a folder position. The tests check the title,
 * search, the back-button order, what a click stores in the RESUME and VIDEOLIST preferences for
 * the player, the timed refresh dialog, and the empty case.
 */
package hd.fullvideomp4.player.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import hd.fullvideomp4.player.FakeMedia;
import hd.fullvideomp4.player.FoldersActivity;
import hd.fullvideomp4.player.utils.PlayerActivity;

import static hd.fullvideomp4.player.FakeMedia.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * A negative position leaves the "position" extra out altogether; 0 and 1 name the folders in
     * FoldersActivity's order.
     */
    static VideoListActivity openFolder(int position) throws Exception {
        FakeMedia.installThree();
        FoldersActivity folders = Robolectric.buildActivity(FoldersActivity.class).setup().get();
        waitFor(() -> folders.adapter != null);
        Intent intent = new Intent(folders, VideoListActivity.class);
        if (position >= 0) {
            intent.putExtra("position", position);
        }
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFoldersVideosAndSearchesThem() throws Exception {
        VideoListActivity activity = openFolder(0);
        // Folder 0 is "Movies", holding alpha.mp4 and gamma.mp4.
        assertEquals("Movies", activity.titleView.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());

        activity.searchButton.performClick();
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
        // "GAM" matches only gamma.mp4, so matching ignores case.
        activity.searchEdit.setText("GAM");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        // The first back press only closes the open search; the second one, at 370, finishes.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.searchLayout.getVisibility());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click stores the row's position in RESUME and the filtered list as JSON under
        // VIDEOLIST "Key". PlayerActivity reads that list for "video_folder", so it holds gamma
        // but not alpha.
        assertEquals(0, activity.getSharedPreferences("RESUME", 0).getInt("position", -1));
        String saved = activity.getSharedPreferences("VIDEOLIST", 0).getString("Key", "");
        assertTrue(saved, saved.contains("gamma.mp4") && !saved.contains("alpha.mp4"));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("video_folder", player.getAction());
        assertEquals(0, player.getIntExtra("position", -1));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshDialogClosesAfterThreeSeconds() throws Exception {
        VideoListActivity activity = openFolder(1);
        activity.refreshButton.performClick();
        assertTrue(activity.refreshDialog.isShowing());
        // Advancing the looper clock by three seconds lets the delayed dismiss run; waitFor then
        // covers any lag after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !activity.refreshDialog.isShowing());
    }

    @Test
    public void withoutAPositionTheListStaysEmpty() throws Exception {
        VideoListActivity activity = openFolder(-1);
        // Without a position no adapter is ever created and the list shows no rows.
        assertNull(activity.adapter);
        assertEquals(0, activity.recyclerView.getChildCount());
    }
}
