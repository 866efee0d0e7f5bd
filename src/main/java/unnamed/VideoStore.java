/*
 * Queries external video content for the data and title columns, reading them by index 0 and 1 in
 * that projection order. It derives the folder path and name from each file's parent directory. A
 * null cursor yields an empty list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the device's videos from the media store, one VideoItem a row, in the store's order.
 */
public class VideoStore {

    public static ArrayList<VideoItem> getVideos(Context context) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE}, null, null, null);
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            VideoItem video = new VideoItem();
            video.path = cursor.getString(0);
            video.name = cursor.getString(1);
            // For example, /storage/emulated/0/Movies/alpha.mp4 gives folder path
            // /storage/emulated/0/Movies and folder name Movies.
            File folder = new File(video.path).getParentFile();
            video.folderPath = folder.getPath();
            video.folderName = folder.getName();
            videos.add(video);
        }
        // The cursor is closed after the full pass; an empty result still returns the empty list.
        cursor.close();
        return videos;
    }
}
