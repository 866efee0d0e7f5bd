package unnamed;

/**
 * Stand-in for the media library's HTTP source factory: keeps the user agent it sends.
 */
public class HttpStreamSourceFactory implements HttpStreamSource.Factory {
    public final String userAgent;

    public HttpStreamSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
