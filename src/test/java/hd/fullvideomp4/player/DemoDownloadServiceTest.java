/*
 * Tests DemoDownloadService's notifications: one notification per task state change, the combined
 * foreground notification, and that the service's download manager is the application's action
 * queue with the tracker listening to it. task() builds a TaskState whose action data is "clip"
 * followed by the id, so the notification text can be checked.
 */
package hd.fullvideomp4.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.DownloadAction;
import unnamed.DownloadManager.TaskState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemoDownloadServiceTest {
    DemoDownloadService service;
    ShadowNotificationManager notifications;

    @Before
    public void start() {
        service = Robolectric.setupService(DemoDownloadService.class);
        notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The arguments are task id, whether the action removes, state, percentage, and bytes
     * downloaded.
     */
    static TaskState task(int id, boolean remove, int state, float percentage, long bytes) {
        return new TaskState(id, new DownloadAction(("clip" + id).getBytes(), remove), state, percentage, bytes);
    }

    static String text(Notification notification, String key) {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void finishedTasksPostTheirNotificationAndOtherStatesCancelIt() {
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel("download_channel"));
        service.onTaskStateChanged(task(3, false, 2, 100, 10));
        // Task 3 posts under notification id 5 and task 4 under id 6, with its action data as the
        // text.
        assertEquals("Download completed", text(notifications.getNotification(5), Notification.EXTRA_TITLE));
        assertEquals("clip3", text(notifications.getNotification(5), Notification.EXTRA_TEXT));
        service.onTaskStateChanged(task(4, false, 4, 10, 10));
        assertEquals("Download failed", text(notifications.getNotification(6), Notification.EXTRA_TITLE));

        // A remove action in state 1 leaves notification 5 in place, while the same task as a
        // non-remove action in state 1 cancels it. A remove action in state 2 posts nothing, so
        // only notification 6 remains.
        service.onTaskStateChanged(task(3, true, 1, 0, 0));
        assertNotNull(notifications.getNotification(5));
        service.onTaskStateChanged(task(3, false, 1, 0, 0));
        assertNull(notifications.getNotification(5));
        service.onTaskStateChanged(task(7, true, 2, 100, 10));
        assertEquals(1, notifications.size());
    }

    @Test
    public void foregroundNotificationAveragesKnownPercentagesOverCountedTasks() {
        // Only tasks 0 and 1 count toward progress; the remove task and the state-0 task are left
        // out. Task 1's unknown -1 adds nothing, so 40 over two tasks gives 20.
        Notification notification = service.getForegroundNotification(new TaskState[]{
                task(0, false, 1, 40, 10), task(1, false, 2, -1, 0), task(2, true, 1, 90, 5), task(3, false, 0, 90, 5)});
        assertEquals(20, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertFalse(notification.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        assertEquals("Downloading", text(notification, Notification.EXTRA_TITLE));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // An unknown percentage with 0 bytes downloaded is not indeterminate; with 8 bytes it is.
        notification = service.getForegroundNotification(new TaskState[]{task(0, false, 1, -1, 0)});
        assertFalse(notification.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        notification = service.getForegroundNotification(new TaskState[]{task(0, false, 1, -1, 8)});
        assertTrue(notification.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        // When every task is a remove action, the title switches to "Removing downloads".
        notification = service.getForegroundNotification(new TaskState[]{task(0, true, 1, -1, 8)});
        assertEquals("Removing downloads", text(notification, Notification.EXTRA_TITLE));
    }

    @Test
    public void downloadManagerIsTheApplicationsQueue() {
        MyMxPlayerApplication app = (MyMxPlayerApplication) service.getApplication();
        // assertSame checks that both return one and the same instance, not merely equal ones.
        assertSame(app.getActionQueue(), service.getDownloadManager());
        assertTrue(app.getActionQueue().listeners.contains(app.getTrackedActions()));
    }
}
