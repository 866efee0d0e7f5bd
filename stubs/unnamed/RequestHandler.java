package unnamed;

import java.io.IOException;

import okio.BufferedSource;

/** Stand-in for the image loader's request handler: says what it can load and loads it. */
public abstract class RequestHandler {
    public abstract boolean canHandle(Request data);

    public abstract Result load(Request data, int networkPolicy) throws IOException;

    public static class Result {
        public final BufferedSource source;
        public final ImageLoader.LoadedFrom loadedFrom;

        public Result(BufferedSource source, ImageLoader.LoadedFrom loadedFrom) {
            this.source = source;
            this.loadedFrom = loadedFrom;
        }
    }
}
