package unnamed;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/** Stand-in for one loaded ad's creative data, as NativeAdWrapper reads it. */
public interface NativeAdData {
    Bundle getExtras();
    double getStarRating();
    VideoController getVideoController();
    List<?> getImages();
    INativeAdImage getLogo();
    String getHeadline();
    String getPrice();
    IObjectWrapper getIcon();
    AdChoicesView getAdChoices();
    String getStore();
    List<?> getAssets();
    INativeAdImage getVideoMedia();
    String getBody();
    String getCallToAction();
    String getAdvertiser();
}
