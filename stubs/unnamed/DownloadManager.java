package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the media library's download manager: the queue settings and its listeners. The
 * download engine itself is not rebuilt.
 */
public class DownloadManager {
    public final DownloaderHelper downloaderHelper;
    public final int maxSimultaneousDownloads;
    public final int minRetryCount;
    public final File actionFile;
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public DownloadManager(DownloaderHelper downloaderHelper, int maxSimultaneousDownloads,
                           int minRetryCount, File actionFile) {
        this.downloaderHelper = downloaderHelper;
        this.maxSimultaneousDownloads = maxSimultaneousDownloads;
        this.minRetryCount = minRetryCount;
        this.actionFile = actionFile;
    }

    public void addListener(Listener listener) {
        // A listener added twice is stored twice in this list; the library keeps listeners in a
        // set, so a second add has no effect.
        listeners.add(listener);
    }

    public interface Listener {
        void onTaskStateChanged(DownloadManager downloadManager, TaskState taskState);
    }

    /** state: 0 queued, 1 started, 2 completed, 3 canceled, 4 failed. */
    public static class TaskState {
        public final int taskId;
        public final DownloadAction action;
        public final int state;
        public final float downloadPercentage;
        public final long downloadedBytes;

        public TaskState(int taskId, DownloadAction action, int state, float downloadPercentage,
                         long downloadedBytes) {
            this.taskId = taskId;
            this.action = action;
            this.state = state;
            this.downloadPercentage = downloadPercentage;
            this.downloadedBytes = downloadedBytes;
        }
    }
}
