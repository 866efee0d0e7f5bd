package unnamed;

import android.content.Context;

/**
 * Stand-in for the media library's default source factory: local files and content, else HTTP.
 */
public class DefaultStreamSourceFactory implements StreamSource.Factory {
    public final Context context;
    public final HttpStreamSource.Factory httpFactory;

    public DefaultStreamSourceFactory(Context context, HttpStreamSource.Factory httpFactory) {
        this.context = context;
        this.httpFactory = httpFactory;
    }
}
