package unnamed;

import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;

/** Stand-in for the source helper; okio does the buffering. */
public final class SourceFactory {
    public static BufferedSource source(InputStream in) {
        return Okio.buffer(Okio.source(in));
    }
}
