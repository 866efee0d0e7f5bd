package unnamed;

/**
 * Stand-in for the media library's downloader constructor helper: the cache and the upstream
 * factory downloads write through.
 */
public class DownloaderHelper {
    public final MediaCache cache;
    public final HttpStreamSource.Factory upstreamFactory;

    public DownloaderHelper(MediaCache cache, HttpStreamSource.Factory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }
}
