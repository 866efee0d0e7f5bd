/*
 * Robolectric test that runs the app from its launcher intent and saves a PNG of the splash and of
 * the screen it opens. It prints the two activity classes it started.
 */
package hd.fullvideomp4.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part of starting the app and writes a screenshot of
 * each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher activity declared in the manifest, so no
        // activity class is named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        shot(splash, "1-splash");
        // A real 5.5 s sleep, then idling the main looper, lets the splash start its next screen;
        // if nothing has started, next is null and next.getComponent() throws.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The short class name loses its dots, e.g. ".MainActivity" becomes "2-MainActivity" and
        // ".utils.PlayerActivity" becomes "2-utilsPlayerActivity".
        shot(start(next), "2-" + next.getComponent().getShortClassName().replace(".", ""));
        System.out.println("Started " + launch.getComponent().getClassName() + ", then "
                + next.getComponent().getClassName() + "; splash finished: " + splash.isFinishing());
    }

    static Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void shot(Activity activity, String name) throws Exception {
        // Two seconds of looper time let posted layout and drawing work run before the decor view
        // is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // target/screens is resolved against the working directory and created if missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
