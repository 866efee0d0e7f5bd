package unnamed;

/**
 * Stand-in for the media library's data source type, with its factory type. Sources are not
 * rebuilt here: nothing reads through them.
 */
public interface StreamSource {
    /**
     * Empty here, unlike the library's factory, which declares a method that creates sources.
     */
    interface Factory {
    }
}
