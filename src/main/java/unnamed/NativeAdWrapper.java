/*
 * Adapts a native ad to NativeAdBase. Lifecycle calls (readiness, release, loading with a Bundle,
 * the ad-choices holder) are forwarded to an AdController. Content getters such as headline, body,
 * images and rating are forwarded to a NativeAdData. The wrapper keeps only the ad unit id and
 * these two final references set in the constructor, so every result comes from the delegates at
 * call time.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Collections;
import java.util.List;

final public class NativeAdWrapper extends NativeAdBase {

    public final AdController adController;
    public final NativeAdData adData;
    public final String adUnitId;


    public NativeAdWrapper(final String adUnitId, final AdController adController, final NativeAdData adData) {
        this.adUnitId = adUnitId;
        this.adController = adController;
        this.adData = adData;
    }

    public boolean isReady() {
        return adController.isReady();
    }

    public void release() {
        adController.release();
    }

    public boolean loadAd(Bundle bundle) throws RemoteException {
        return adController.loadAd(bundle);
    }

    public ImageHolder getAdChoicesInfo() throws RemoteException {
        return adController.adChoices.getHolder();
    }

    public Bundle getExtras() throws RemoteException {
        return adData.getExtras();
    }

    @Override
    public double getStarRating() throws RemoteException {
        return adData.getStarRating();
    }

    @Override
    public VideoController getVideoController() throws RemoteException {
        return adData.getVideoController();
    }

    @Override
    public List<?> getImages() throws RemoteException {
        // Returns an empty list when the ad data has no images or no logo. Otherwise it returns
        // the ad data's own image list, so images are exposed only together with a logo.
        return adData.getImages().isEmpty() || adData.getLogo() == null ? Collections.emptyList() : adData.getImages();
    }

    @Override
    public String getHeadline() throws RemoteException {
        return adData.getHeadline();
    }

    @Override
    public String getPrice() throws RemoteException {
        return adData.getPrice();
    }

    @Override
    public IObjectWrapper getIcon() throws RemoteException {
        return adData.getIcon();
    }

    @Override
    public AdChoicesView getAdChoices() throws RemoteException {
        return adData.getAdChoices();
    }

    @Override
    public String getStore() throws RemoteException {
        return adData.getStore();
    }

    @Override
    public List<?> getAssets() throws RemoteException {
        return adData.getAssets();
    }

    @Override
    public INativeAdImage getLogo() throws RemoteException {
        return adData.getVideoMedia();
    }

    @Override
    public String getBody() throws RemoteException {
        return adData.getBody();
    }

    @Override
    public String getCallToAction() throws RemoteException {
        return adData.getCallToAction();
    }

    @Override
    public String getAdvertiser() throws RemoteException {
        return adData.getAdvertiser();
    }

    @Override
    public IObjectWrapper getMediaView() throws RemoteException {
        // The media view is the controller itself, wrapped with ObjectWrapper. No view from the ad
        // data is used.
        return ObjectWrapper.wrap(adController);
    }
}
