/*
 * Robolectric tests of the folders screen. Each test installs a media set through FakeMedia,
 * starts FoldersActivity through start, then acts on the screen's views and checks the intent it
 * starts through the activity shadow. The checks cover grouping, the empty state, search, the
 * resume button, the menu and VIEW-intent launches. Several tests read the static
 * FoldersActivity.folders and FolderAdapter.items, so each one installs its own media before
 * starting.
 */
package hd.fullvideomp4.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import hd.fullvideomp4.player.activities.VideoListActivity;
import hd.fullvideomp4.player.utils.PlayerActivity;
import unnamed.FolderAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoldersActivityTest {

    /**
     * Reads nothing from the activity until FakeMedia.waitFor has seen adapter set, so assertions
     * never see a half-loaded screen; a null intent starts it the way the launcher would.
     */
    static FoldersActivity start(Intent intent) throws Exception {
        FoldersActivity activity = Robolectric.buildActivity(FoldersActivity.class, intent).setup().get();
        FakeMedia.waitFor(() -> activity.adapter != null);
        return activity;
    }

    @Test
    public void videosAreGroupedByFolderFilteredAndOpened() throws Exception {
        FakeMedia.installThree();
        FoldersActivity activity = start(null);
        // Three installed videos give two folders: "Movies" first with two videos, and DCIM,
        // checked at 44, holding the third.
        assertEquals(2, FoldersActivity.folders.size());
        assertEquals("Movies", FoldersActivity.folders.get(0).name);
        assertEquals(2, FoldersActivity.folders.get(0).videos.size());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // The lowercase "dc" still matches "DCIM", so the filter ignores case; the wait covers
        // filtering that finishes after setText returns.
        activity.searchEditText.setText("dc");
        FakeMedia.waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("DCIM", FolderAdapter.items.get(0).name);

        // Idling the main looper lets the RecyclerView lay out, without which
        // findViewHolderForAdapterPosition(0) gives null.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is 0, the row's place in the filtered list, even though DCIM is index 1 in
        // folders.
        assertEquals(0, opened.getIntExtra("position", -1));
    }

    @Test
    public void noVideosShowsTheEmptyState() throws Exception {
        FakeMedia.install();
        assertEquals(View.VISIBLE, start(null).emptyView.getVisibility());
    }

    @Test
    public void resumeButtonShowsOnlyWithAStoredPosition() throws Exception {
        FakeMedia.installThree();
        assertEquals(View.GONE, start(null).resumeFab.getVisibility());

        // A stored RESUME position makes the button show on the next start; the first start above
        // had none and hid it.
        RuntimeEnvironment.getApplication().getSharedPreferences("RESUME", 0).edit().putInt("position", 1).commit();
        FoldersActivity activity = start(null);
        assertEquals(View.VISIBLE, activity.resumeFab.getVisibility());
        activity.resumeFab.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("video_folder", player.getAction());
        assertEquals(1, player.getIntExtra("position", -1));
    }

    @Test
    public void menuRatesTheApp() throws Exception {
        FakeMedia.installThree();
        FoldersActivity activity = start(null);
        activity.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the rate_app item, as a tap on that entry
        // would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.rate_app));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=hd.fullvideomp4.player", rate.getDataString());
    }

    @Test
    public void viewIntentPlaysAListedFileInTheListElseAlone() throws Exception {
        FakeMedia.installThree();
        // beta.mp4 is one of the installed DCIM files, so the player gets "video_list" with
        // position 1; PlayerActivityTest plays that same position as DCIM beta.mp4.
        Intent listed = new Intent(Intent.ACTION_VIEW, Uri.parse("file://" + FakeMedia.DCIM + "beta.mp4"));
        Intent player = shadowOf(start(listed)).getNextStartedActivity();
        assertEquals("video_list", player.getAction());
        assertEquals(1, player.getIntExtra("position", -1));

        // A path that is not installed falls back to "video_single", with the whole URI string
        // passed as "url".
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/other.mp4"));
        player = shadowOf(start(other)).getNextStartedActivity();
        assertEquals("video_single", player.getAction());
        assertEquals("file:///sdcard/other.mp4", player.getStringExtra("url"));
    }

    @Test
    public void viewLaunchLoadsOnceStorageIsGrantedAndStartsOnePlayer() throws Exception {
        FakeMedia.viewLaunchWaitsForStorageThenStartsOnePlayer(FoldersActivity.class);
    }
}
