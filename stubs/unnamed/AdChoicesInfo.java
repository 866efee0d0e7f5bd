package unnamed;

import android.os.IInterface;

/** Stand-in for the object-wrapper binder interface: an object handed over as a binder. */
public interface AdChoicesInfo extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}
