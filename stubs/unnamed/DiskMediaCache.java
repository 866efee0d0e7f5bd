package unnamed;

import java.io.File;

/**
 * Stand-in for the media library's disk cache: owns its folder, creating it when missing.
 */
public class DiskMediaCache implements MediaCache {
    public final File directory;
    public final NoEvictionPolicy evictor;

    public DiskMediaCache(File directory, NoEvictionPolicy evictor) {
        this.directory = directory;
        this.evictor = evictor;
        directory.mkdirs();
    }
}
