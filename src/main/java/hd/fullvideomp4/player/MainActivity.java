/*
 * Home screen. It loads an interstitial and two banner ads, starts the push service, and wires the
 * menu, play, folders and more-apps buttons to their listener classes. It also asks for storage
 * access and shows the remote ad feed, either from cache or from the network. Back presses need a
 * second press within two seconds to close it.
 */
package hd.fullvideomp4.player;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.core.app.ActivityCompat;
import unnamed.AdRequestData;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import unnamed.FoldersClickListener;
import unnamed.Interstitial;
import unnamed.JsonFetchTask;
import unnamed.MainMenuListener;
import unnamed.MoreAppsClickListener;
import unnamed.PlayClickListener;
import unnamed.PushService;
import unnamed.RemoteAdManager;

public class MainActivity extends AppCompatActivity {

    public ImageView menuButton;
    public Button playButton;
    public Button foldersButton;
    public Button moreAppsButton;

    /**
     * Shared by requestPermissions and onRequestPermissionsResult so the result can be matched to
     * this request.
     */
    public static int storagePermissionRequestCode = 1;

    /**
     * Time of the previous back press in milliseconds; it starts at 0, so the first press never
     * exits.
     */
    public long lastBackPressTime = 0;

    public Interstitial adHelper;

    /**
     * Static accessor so classes holding this activity can reach its interstitial.
     */
    public static Interstitial getAdHelper(MainActivity activity) {
        return activity.adHelper;
    }

    @Override
    public void onBackPressed() {
        // Exits only if this press comes within 2000 ms of the last one: presses at 10000 and
        // 11500 close the screen, while 10000 then 12500 shows the hint again. The stored time is
        // updated on every press either way.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            Snackbar.make(playButton, "Press Again To Exit", Snackbar.LENGTH_LONG).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    public AdView bottomAdView;
    public AdView topAdView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adHelper = new Interstitial(this);
        adHelper.setAdUnitId(getString(R.string.ad_interstitial_id));
        AdRequestData interstitialRequest = new AdRequestData.Builder().build();
        adHelper.manager.loadAd(interstitialRequest.details);

        bottomAdView = findViewById(R.id.adViewBottom);
        bottomAdView.loadAd(new AdRequestData.Builder().build());

        PushService.Builder builder = PushService.startInit(this);
        builder.displayOption = PushService.DisplayOption.Notification;
        PushService.currentBuilder().keepDisplayOption = false;
        builder.unsubscribeWhenDisabled = true;
        // All builder options are set before init is called.
        builder.init();

        topAdView = findViewById(R.id.adViewTop);
        topAdView.loadAd(new AdRequestData.Builder().build());

        menuButton = findViewById(R.id.menuHome);
        menuButton.setOnClickListener(new MainMenuClickListener());

        playButton = findViewById(R.id.play_button);
        playButton.setOnClickListener(new PlayClickListener(this));

        foldersButton = findViewById(R.id.folders_button);
        foldersButton.setOnClickListener(new FoldersClickListener(this));

        moreAppsButton = findViewById(R.id.more_apps_button);
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(MainActivity.this));

        // Asks only when neither permission is held; if either one is already granted, no request
        // is made.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // Both branches send the same request; the rationale case only adds a toast first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Denied once before: say why, then ask again.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
            }
        }

        
        RemoteAdManager manager = new RemoteAdManager(MainActivity.this, "http://appfeed.example/ads/playerad.json");
        manager.hideInstalledApps = true;
        manager.cardRadius = 8;
        manager.buttonRadius = 8;
        manager.forceLoad = false;
        // A blank feed URL throws here and ends onCreate with an exception.
        if (manager.url.trim().isEmpty()) {
            throw new IllegalArgumentException("Url is Blank!");
        }
        // Download the feed unless a cached copy can be used
        if (manager.forceLoad || manager.cachedJson.isEmpty()) {
            // An empty cache starts a download whose result goes to onJsonLoaded. With forceLoad
            // false, a non-empty cache is shown at once below and no download starts.
            new JsonFetchTask(manager.url, manager::onJsonLoaded).execute(new String[0]);
        }
        if (!manager.forceLoad && !manager.cachedJson.trim().isEmpty()) {
            manager.showFromJson(manager.cachedJson);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the read permission, is checked; a denial just shows a toast and
        // nothing else changes.
        if (requestCode == storagePermissionRequestCode) {
            // If request is cancelled, the result arrays are empty.
            if (!(grantResults.length > 0)
                    || !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(
                        getApplicationContext(),
                        "Please allow the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses the same icon-forcing reflection as the folders screen, with MainMenuListener handling
     * item clicks.
     */
    public void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(MainActivity.this, v);
        // Force the popup to show item icons via its internal helper
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        popup.setOnMenuItemClickListener(new MainMenuListener(MainActivity.this));
        popup.show();
    }

    class MainMenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showPopupMenu(v);
        }
    }
}
