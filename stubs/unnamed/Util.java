package unnamed;

import android.os.Build;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the media library's utilities that the download service calls.
 */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static String fromUtf8Bytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
