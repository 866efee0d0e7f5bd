package hd.fullvideomp4.player;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's media store for the tests: video rows of (path, title), and waiting helpers. */
public class FakeMedia extends ContentProvider {
    public static final String MOVIES = "/storage/emulated/0/Movies/";
    public static final String DCIM = "/storage/emulated/0/DCIM/";
    static String[][] rows;

    public static void install(String[]... videos) {
        rows = videos;
        Robolectric.setupContentProvider(FakeMedia.class, "media");
    }

    /** alpha and gamma in Movies, beta in DCIM, in the store's order alpha, beta, gamma. */
    public static void installThree() {
        install(new String[]{MOVIES + "alpha.mp4", "alpha"}, new String[]{DCIM + "beta.mp4", "beta"},
                new String[]{MOVIES + "gamma.mp4", "gamma"});
    }

    /** Runs the main looper until the background work has posted what makes the condition true. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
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
