/*
 * A ContentProvider that answers every query with the rows last installed, whatever the URI,
 * selection or order, so VideoStore reads them in the given order. The static rows field lets the
 * provider instance that Robolectric creates see what the test set. install also grants storage
 * access. The helpers poll the main looper for background results and drive the VIEW-launch
 * permission flow that the screens' tests share.
 */
package hd.fullvideomp4.player;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's media store for the tests: video rows of (path, title), storage access granted,
 * and waiting helpers.
 */
public class FakeMedia extends ContentProvider {
    public static final String MOVIES = "/storage/emulated/0/Movies/";
    public static final String DCIM = "/storage/emulated/0/DCIM/";
    static String[][] rows;

    public static void install(String[]... videos) {
        rows = videos;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering under "media", MediaStore's authority, routes the app's media store queries
        // to this provider.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
    }

    /** alpha and gamma in Movies, beta in DCIM, in the store's order alpha, beta, gamma. */
    public static void installThree() {
        install(new String[]{MOVIES + "alpha.mp4", "alpha"}, new String[]{DCIM + "beta.mp4", "beta"},
                new String[]{MOVIES + "gamma.mp4", "gamma"});
    }

    /** Runs the main looper until the background work has posted what makes the condition true. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 300 tries 20 ms apart, about six seconds, and then fails through the
        // assertion below.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A VIEW launch of a listed video without storage access: the screen asks for it and starts
     * nothing, and once access is granted it loads and starts exactly one player on the list.
     */
    public static void viewLaunchWaitsForStorageThenStartsOnePlayer(Class<? extends Activity> screen) {
        installThree();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs AsyncTasks inline, so background loading completes within idle() and the start
        // counts below are exact.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent listed = new Intent(Intent.ACTION_VIEW, Uri.parse("file://" + DCIM + "beta.mp4"));
        Activity activity = Robolectric.buildActivity(screen, listed).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Before access is granted, the only activity started is the permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Both results are 0, PERMISSION_GRANTED, which lets the screen load and open the player.
        activity.onRequestPermissionsResult(2909, new String[]{"w", "r"}, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one player starts with the video_list action; the following assertNull would
        // catch a second start.
        assertEquals("video_list", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The cursor's columns are the caller's projection, so each row must list its values in
        // that order; VideoStore asks for data then title, matching the (path, title) rows.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
