package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import okio.BufferedSource;

public class AssetRequestHandler extends RequestHandler {
    public final Object assetLock = new Object();
    public final Context context;
    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandle(Request data) {
        Uri uri = data.uri;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        // Assets are fetched on first load; the re-check inside the lock keeps two first callers
        // from both assigning it.
        if(this.assetManager == null) {
            synchronized(this.assetLock) {
                if(this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }

        // strips the "file:///android_asset/" prefix
        InputStream is = this.assetManager.open(data.uri.toString().substring(22));
        BufferedSource source = SourceFactory.source(is);

        return new RequestHandler.Result(source, ImageLoader.LoadedFrom.DISK);
    }
}
