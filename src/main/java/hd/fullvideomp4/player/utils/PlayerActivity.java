/*
 * Works out a video path from the launching intent's action and extras, then plays it in a
 * VideoView that has a MediaController attached. If no path can be found, it shows a toast and
 * finishes. The single action reads the path straight from the intent. Every other action looks
 * the path up by index in a list of VideoItems: either a list rebuilt from the media store, or one
 * read as JSON from shared preferences.
 */
package hd.fullvideomp4.player.utils;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import hd.fullvideomp4.player.R;
import unnamed.VideoItem;
import unnamed.VideoStore;

/**
 * Plays one video: "video_single" the path or URL in "url"; "video_list" the video at "position"
 * of the device's list; "video_folder" the one at "position" of the list saved in
 * "VIDEOLIST"/"Key". A position the list does not hold closes the player.
 */
public class PlayerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        // Anchoring ties the controller's play and seek bar to the video view, so it appears over
        // the video.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);

        String path = null;
        if ("video_single".equals(getIntent().getAction())) {
            path = getIntent().getStringExtra("url");
        } else {
            // Any action other than video_single or video_list, including no action, takes the
            // saved-preferences branch; the null check below guards a list that could not be read.
            ArrayList<VideoItem> videos = "video_list".equals(getIntent().getAction())
                    ? VideoStore.getVideos(this)
                    : new Gson().<ArrayList<VideoItem>>fromJson(getSharedPreferences("VIDEOLIST", MODE_PRIVATE).getString("Key", null),
                            new TypeToken<ArrayList<VideoItem>>() { }.getType());
            // The default of -1 makes a missing extra fail the range test. With a three-item list,
            // position 3 also fails, so path stays null and the player closes.
            int position = getIntent().getIntExtra("position", -1);
            if (videos != null && position >= 0 && position < videos.size()) {
                path = videos.get(position).path;
            }
        }
        // This also catches a video_single intent that has no "url" extra.
        if (path == null) {
            Toast.makeText(this, "Video not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoView.setVideoPath(path);
        videoView.start();
    }
}
