package unnamed;

/**
 * Stand-in for the media library's HTTP data source type, with its factory type.
 */
public interface HttpStreamSource extends StreamSource {
    interface Factory extends StreamSource.Factory {
    }
}
