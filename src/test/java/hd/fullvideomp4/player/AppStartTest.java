/*
 * Checks that the application's user agent has the expected prefix. It then checks that the splash
 * shows three slides, is still open after one second with nothing started, and later starts
 * MainActivity and finishes.
 */
package hd.fullvideomp4.player;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHomeAfterItsTimer() throws Exception {
        MyMxPlayerApplication app = (MyMxPlayerApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.userAgent, app.userAgent.startsWith("HDVideoPlayer/1.0 (Linux;Android "));

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(3, splash.sliderView.getChildCount());
        // One second in, the splash timer has not fired, so nothing has started and the splash is
        // not finishing.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Polls for up to 300 × 20 ms, about six seconds, for the timer to start home and finish
        // the splash.
        FakeMedia.waitFor(splash::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
