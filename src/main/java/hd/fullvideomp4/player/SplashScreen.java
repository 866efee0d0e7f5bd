/*
 * Shows the card slider layout, then after 5000 ms runs SplashTimerTask with this activity on the
 * Timer's own background thread.
 */
package hd.fullvideomp4.player;

import android.app.Activity;
import android.os.Bundle;

import com.lucem.anb.cardslide2.SliderAnimate;

import java.util.Timer;

import unnamed.SplashTimerTask;

public class SplashScreen extends Activity {
	
	public SliderAnimate sliderView;

	public Timer splashTimer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slider_activity);
		sliderView = findViewById(R.id.cardSlider);
		sliderView.a();
		sliderView.setStartPoint(SliderAnimate.a);
		splashTimer = new Timer();
		splashTimer.schedule(new SplashTimerTask(this), 5000);
	}
}
