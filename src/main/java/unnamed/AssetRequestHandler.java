/*
 * Lets Picasso load images bundled in the app's assets. canHandleRequest claims file URIs whose
 * first path segment is android_asset, and load opens the matching asset and returns it to Picasso
 * as a buffered source marked as a disk load.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.io.InputStream;
import okio.BufferedSource;
import okio.Okio;

public class AssetRequestHandler extends RequestHandler {
    public final Object assetLock = new Object();
    public final Context context;
    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // The scheme test and the empty-path check come first, so get(0) is never called on a file
        // URI with no path segments.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        // The asset manager is fetched on the first load. The second null check under the lock
        // stops concurrent first loads from each assigning it.
        if(this.assetManager == null) {
            synchronized(this.assetLock) {
                if(this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }

        // strips the "file:///android_asset/" prefix
        InputStream is = this.assetManager.open(data.uri.toString().substring(22));
        BufferedSource source = Okio.buffer(Okio.source(is));

        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
