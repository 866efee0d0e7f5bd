/*
 * Keeps a map from each download's data, decoded as UTF-8 text, to its action. The map is updated
 * as the download manager reports task state changes. Entries are added only on state 2 and
 * removed by any remove action.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

/**
 * Listens to the download queue and keeps the actions of the completed downloads, by their data;
 * a remove action drops its entry.
 */
public class DownloadTracker implements DownloadManager.Listener {
    public final Context context;
    public final StreamSource.Factory dataSourceFactory;
    public final File actionFile;
    public final HashMap<String, DownloadAction> trackedDownloads = new HashMap<>();

    public DownloadTracker(Context context, StreamSource.Factory dataSourceFactory, File actionFile) {
        this.context = context;
        this.dataSourceFactory = dataSourceFactory;
        this.actionFile = actionFile;
    }

    @Override
    public void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState taskState) {
        // The key is the data decoded as text, so a later remove action with the same bytes finds
        // the entry stored by the earlier download.
        String key = Util.fromUtf8Bytes(taskState.action.data);
        if (taskState.action.isRemoveAction) {
            trackedDownloads.remove(key);
        } else if (taskState.state == 2) {
            trackedDownloads.put(key, taskState.action);
        }
    }
}
