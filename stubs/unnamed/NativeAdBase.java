package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/** Stand-in for the native ad base: the creative getters an ad adapter supplies. */
public abstract class NativeAdBase {
    public abstract double getStarRating() throws RemoteException;
    public abstract VideoController getVideoController() throws RemoteException;
    public abstract List<?> getImages() throws RemoteException;
    public abstract String getHeadline() throws RemoteException;
    public abstract String getPrice() throws RemoteException;
    public abstract IObjectWrapper getIcon() throws RemoteException;
    public abstract AdChoicesView getAdChoices() throws RemoteException;
    public abstract String getStore() throws RemoteException;
    public abstract List<?> getAssets() throws RemoteException;
    public abstract INativeAdImage getLogo() throws RemoteException;
    public abstract String getBody() throws RemoteException;
    public abstract String getCallToAction() throws RemoteException;
    public abstract String getAdvertiser() throws RemoteException;
    public abstract IObjectWrapper getMediaView() throws RemoteException;
}
