/*
 * Runs the app's download service, taking its download manager from the application object and
 * posting a notification for each task's end state. onTaskStateChanged keeps one notification per
 * task, updated as its state changes. getForegroundNotification combines the current tasks into
 * one progress bar. Below Lollipop no scheduler is provided.
 */
package hd.fullvideomp4.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import unnamed.DownloadAction;
import unnamed.DownloadManager;
import unnamed.DownloadNotificationUtil;
import unnamed.DownloadService;
import unnamed.PlatformScheduler;
import unnamed.Util;

public class DemoDownloadService extends DownloadService {

    public DemoDownloadService() {
        super(
                1,
                1000L,
                "download_channel",
                R.string.exo_download_notification_channel_name);
    }

    @Override
    public DownloadManager getDownloadManager() {
        // The manager comes from the application's getActionQueue, so the application must be a
        // MyMxPlayerApplication or this cast throws.
        return ((MyMxPlayerApplication) getApplication()).getActionQueue();
    }

    @Override
    public void onTaskStateChanged(DownloadManager.TaskState taskState) {
        DownloadAction download = taskState.action;

        // Removal tasks never get a completed or failed notification.
        if (download.isRemoveAction) {
            // The download was removed, nothing to show.
            return;
        }

        Notification notification = null;
        // State 2 gets the "completed" text and state 4 the "failed" text; the file's data bytes,
        // read as UTF-8, are passed as the message.
        if (taskState.state == 2) {
            notification =
                    DownloadNotificationUtil.newNotificationBuilder(
                            this,
                            2131165323,
                            "download_channel",
                            null,
                            Util.fromUtf8Bytes(download.data),
                            R.string.exo_download_completed)
                            .
                            build();
        } else if (taskState.state == 4) {
            notification =
                    DownloadNotificationUtil.newNotificationBuilder(
                            this,
                            2131165323,
                            "download_channel",
                            null,
                            Util.fromUtf8Bytes(download.data),
                            R.string.exo_download_failed)
                            .
                            build();
        }

        // Each task has its own notification id, derived from its task id.
        int notificationId = taskState.taskId + 2;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Any other state leaves notification null, which cancels whatever was shown for this task
        // before.
        if (notification != null) {
            notificationManager.notify(notificationId, notification);
        } else {
            notificationManager.cancel(notificationId);
        }
    }

    @Override
    public PlatformScheduler getScheduler() {
        // A PlatformScheduler is made from API 21 up; older devices get null.
        return Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new PlatformScheduler(this, 1)
                : null;
    }

    @Override
    public Notification getForegroundNotification(DownloadManager.TaskState[] downloadStates) {
        int downloadTaskCount = 0;
        boolean allDownloadPercentagesUnknown = true;
        boolean haveDownloadedBytes = false;
        boolean haveDownloadTasks = false;
        boolean haveRemoveTasks = false;
        float totalPercentage = 0;
        for (DownloadManager.TaskState state : downloadStates) {
            // Only tasks in state 1 or 2 count; removal tasks set a flag but are left out of the
            // progress numbers.
            if (state.state == 1 || state.state == 2) {
                haveRemoveTasks |= state.action.isRemoveAction;
                haveDownloadTasks |= !state.action.isRemoveAction;
                if (state.action.isRemoveAction) {
                    continue;
                }

                downloadTaskCount++;
                // A percentage of -1 means unknown and adds nothing, but the task still counts
                // toward downloadTaskCount.
                if (state.downloadPercentage != -1.0f) {
                    allDownloadPercentagesUnknown = false;
                    totalPercentage += state.downloadPercentage;
                }

                haveDownloadedBytes |= state.downloadedBytes > 0;
            }
        }

        // Downloading wins over removing; with neither, the title id is 0.
        int titleStringId =
                haveDownloadTasks
                        ? R.string.exo_download_downloading
                        : haveRemoveTasks
                        ? R.string.exo_download_removing
                        : 0;

        NotificationCompat.Builder notificationBuilder =
                DownloadNotificationUtil.newNotificationBuilder(
                        this,
                        2131165323,
                        "download_channel",
                        null,
                        null,
                        titleStringId);
        int progress = 0;
        boolean indeterminate = true;
        if (haveDownloadTasks) {
            // The sum of known percentages is divided by all download tasks. For example, one task
            // at 40 and one unknown give 40 / 2 = 20.
            progress = (int) (totalPercentage / downloadTaskCount);
            // The bar is indeterminate only when no percentage is known but some bytes have
            // arrived; with no download tasks it stays at 0 and indeterminate.
            indeterminate = allDownloadPercentagesUnknown && haveDownloadedBytes;
        }
        notificationBuilder.setProgress(100, progress, indeterminate);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setShowWhen(false);

        return notificationBuilder.build();
    }
}
