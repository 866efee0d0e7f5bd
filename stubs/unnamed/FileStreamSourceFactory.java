package unnamed;

/**
 * Stand-in for the media library's file source factory, which reads cached data.
 */
public class FileStreamSourceFactory implements StreamSource.Factory {
}
