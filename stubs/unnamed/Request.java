package unnamed;

import android.net.Uri;

/** Stand-in for an image load request: the uri to load. */
public class Request {
    public final Uri uri;

    public Request(Uri uri) {
        this.uri = uri;
    }
}
