/*
 * Robolectric tests of the home screen: its buttons and menu, double-back exit, the storage
 * permission request, and the list of other apps shown in a dialog. That dialog comes either from
 * JSON cached in the "RemoteAdManager" preferences or from a feed served here by a local HTTP
 * server. The last test covers SplashWebActivity.
 */
package hd.fullvideomp4.player;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls read successive
     * starts in order.
     */
    String next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = start();
        activity.playButton.performClick();
        assertEquals(AllvideosActivity.class.getName(), next(activity));
        activity.foldersButton.performClick();
        assertEquals(FoldersActivity.class.getName(), next(activity));
        activity.moreAppsButton.performClick();
        assertEquals(SplashWebActivity.class.getName(), next(activity));
    }

    @Test
    public void menuSharesTheStoreLink() {
        MainActivity activity = start();
        activity.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.share_app));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; the store link travels as its
        // EXTRA_TEXT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=hd.fullvideomp4.player", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = start();
        // No clock is advanced between the two presses, so the second falls inside the two-second
        // window and finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedAndItsDenialToasted() {
        MainActivity activity = start();
        // Starting the activity requests storage at once, with the code the activity exposes.
        assertEquals(MainActivity.storagePermissionRequestCode,
                shadowOf(activity).getLastRequestedPermission().requestCode);
        // A result of -1 is PackageManager.PERMISSION_DENIED, which must lead to the toast; the
        // permission name "x" is arbitrary.
        activity.onRequestPermissionsResult(1, new String[]{"x"}, new int[]{-1});
        assertEquals("Please allow the permission", ShadowToast.getTextOfLatestToast());

        // Denied once before: the system then asks for a rationale, and the request is made again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertEquals(MainActivity.storagePermissionRequestCode,
                shadowOf(start()).getLastRequestedPermission().requestCode);
    }

    /**
     * Walks the dialog's view: child 0 holds one card per app, and each card's child 0 is the
     * name, e.g. "Cached;" for one card.
     */
    String dialogText(AlertDialog dialog) {
        ViewGroup cards = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < cards.getChildCount(); i++) {
            names.append(((TextView) ((ViewGroup) cards.getChildAt(i)).getChildAt(0)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void cachedFeedIsShown() {
        // One entry cached under "json" is shown without any network call.
        RuntimeEnvironment.getApplication().getSharedPreferences("RemoteAdManager", 0).edit()
                .putString("json", "[{\"name\":\"Cached\",\"package\":\"com.example.cached\"}]").commit();
        start();
        assertEquals("Cached;", dialogText(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void feedIsFetchedWhenNothingIsCachedAndInstalledAppsLeftOut() throws Exception {
        String feed = "[{\"name\":\"Other\",\"package\":\"com.example.other\"},"
                + "{\"name\":\"Self\",\"package\":\"hd.fullvideomp4.player\"}]";
        // Listens on loopback port 80 at the feed's path, so the activity's fetch reaches this
        // server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/ads/playerad.json", exchange -> {
            byte[] body = feed.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // No dialog before start, so the one found afterwards was shown by this start.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            start();
            FakeMedia.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // "Self" carries the app's own package and is left out, leaving only "Other".
            assertEquals("Other;", dialogText(ShadowAlertDialog.getLatestAlertDialog()));
            // The raw feed is cached as received, which is what cachedFeedIsShown starts from.
            assertEquals(feed, RuntimeEnvironment.getApplication()
                    .getSharedPreferences("RemoteAdManager", 0).getString("json", ""));
        } finally {
            // Stopping in finally frees port 80 even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void webPageLoadsAndItsDialogClosesWhenFinished() {
        SplashWebActivity web = Robolectric.buildActivity(SplashWebActivity.class).setup().get();
        assertEquals(web.getString(R.string.splash_url), shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        assertTrue(web.progressDialog.isShowing());
        // Calling the client's onPageFinished directly stands in for the page finishing loading
        // and must close the dialog.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "");
        assertFalse(web.progressDialog.isShowing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
