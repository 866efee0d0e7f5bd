package unnamed;

/**
 * Stand-in for the media library's download action: its custom data and whether it removes.
 */
public class DownloadAction {
    public final byte[] data;
    public final boolean isRemoveAction;

    public DownloadAction(byte[] data, boolean isRemoveAction) {
        this.data = data;
        this.isRemoveAction = isRemoveAction;
    }
}
