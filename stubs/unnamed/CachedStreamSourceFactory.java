package unnamed;

/**
 * Stand-in for the media library's cache-backed source factory: reads go to the cache first,
 * then upstream.
 */
public class CachedStreamSourceFactory implements StreamSource.Factory {
    public final MediaCache cache;
    public final DefaultStreamSourceFactory upstreamFactory;
    public final FileStreamSourceFactory cacheReadFactory;
    public final int flags;

    public CachedStreamSourceFactory(MediaCache cache, DefaultStreamSourceFactory upstreamFactory,
                                     FileStreamSourceFactory cacheReadFactory, int flags) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.cacheReadFactory = cacheReadFactory;
        this.flags = flags;
    }
}
