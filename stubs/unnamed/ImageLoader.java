package unnamed;

/** Stand-in for the image loader; only where a result came from. */
public class ImageLoader {
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }
}
