package unnamed;

import android.os.Binder;
import android.os.IBinder;

/** Stand-in for the object wrapper: a local Binder holding one object for AdChoicesInfo. */
public final class AdControllerWrapper<T> extends Binder implements AdChoicesInfo {
    private final T object;

    public AdControllerWrapper(T object) {
        this.object = object;
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public T unwrap() {
        return this.object;
    }
}
