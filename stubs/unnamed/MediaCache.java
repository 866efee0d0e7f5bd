package unnamed;

/**
 * Stand-in for the media library's cache type.
 */
public interface MediaCache {
}
