package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Stand-in for the media library's download service: the foreground notification settings, the
 * notification channel it makes on API 26 and later, and what a subclass must supply.
 */
public abstract class DownloadService extends Service {
    public final int foregroundNotificationId;
    public final long foregroundNotificationUpdateInterval;
    public final String channelId;
    public final int channelName;

    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
                              String channelId, int channelName) {
        this.foregroundNotificationId = foregroundNotificationId;
        this.foregroundNotificationUpdateInterval = foregroundNotificationUpdateInterval;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Unlike the library's service, onCreate here only makes the channel; it never fetches the
        // download manager, listens to it or starts any download.
        if (Util.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(channelId, getString(channelName), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract DownloadManager getDownloadManager();

    public abstract PlatformScheduler getScheduler();

    public abstract Notification getForegroundNotification(DownloadManager.TaskState[] taskStates);

    public abstract void onTaskStateChanged(DownloadManager.TaskState taskState);
}
