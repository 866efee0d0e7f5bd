package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for the media library's download notification helper.
 */
public final class DownloadNotificationUtil {

    /** A titleStringId of 0 leaves the title out; a null message leaves the text out. */
    public static NotificationCompat.Builder newNotificationBuilder(Context context, int smallIcon,
            String channelId, PendingIntent contentIntent, String message, int titleStringId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentIntent(contentIntent);
        if (titleStringId != 0) {
            builder.setContentTitle(context.getString(titleStringId));
        }
        if (message != null) {
            builder.setContentText(message);
        }
        return builder;
    }
}
