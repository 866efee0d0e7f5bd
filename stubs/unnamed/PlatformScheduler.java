package unnamed;

import android.content.Context;

/**
 * Stand-in for the media library's job scheduler that restarts the download service.
 */
public class PlatformScheduler {
    public final Context context;
    public final int jobId;

    public PlatformScheduler(Context context, int jobId) {
        this.context = context;
        this.jobId = jobId;
    }
}
