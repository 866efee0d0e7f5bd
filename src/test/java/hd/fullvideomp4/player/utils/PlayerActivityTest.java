/*
 * Tests of PlayerActivity's three ways of choosing what to play, read through the shadow
 * VideoView's path. The intent's action picks the source: the "url" extra, the device's video
 * list, or the list saved under VIDEOLIST "Key".
 */
package hd.fullvideomp4.player.utils;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hd.fullvideomp4.player.FakeMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    static PlayerActivity play(String action, int position) {
        // Every intent carries both "position" and "url", so the action alone decides which one is
        // used.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).setAction(action)
                .putExtra("position", position).putExtra("url", "https://media.example/clip.mp4");
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    static String playing(PlayerActivity player) {
        return shadowOf(player.videoView).getVideoPath();
    }

    @Test
    public void playsASingleUrl() {
        assertEquals("https://media.example/clip.mp4", playing(play("video_single", -1)));
    }

    @Test
    public void playsAPositionOfTheDevicesList() {
        FakeMedia.installThree();
        // Position 1 of the device's list is DCIM beta.mp4, the same file FoldersActivityTest
        // opens by path.
        assertEquals(FakeMedia.DCIM + "beta.mp4", playing(play("video_list", 1)));
    }

    @Test
    public void playsAPositionOfTheSavedList() {
        RuntimeEnvironment.getApplication().getSharedPreferences("VIDEOLIST", 0).edit()
                .putString("Key", "[{\"path\":\"/a.mp4\"},{\"path\":\"/b.mp4\"}]").commit();
        // Index 1 of the saved two-entry JSON array is "/b.mp4".
        assertEquals("/b.mp4", playing(play("video_folder", 1)));

        // Index 2 is past the end of that two-entry list, so the player finishes and toasts
        // instead of playing.
        PlayerActivity past = play("video_folder", 2);
        assertTrue(past.isFinishing());
        assertEquals("Video not found", ShadowToast.getTextOfLatestToast());
    }
}
