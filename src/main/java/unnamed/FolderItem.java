/*
 * Holds a folder's display name, path and videos. equals and hashCode both use only path, so they
 * stay consistent in sets and maps, and two items with null paths count as equal.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A folder holding videos. Folders are equal when their paths are.
 */
public class FolderItem {
    public String name;
    public String path;
    public ArrayList<VideoItem> videos;

    @Override
    public boolean equals(Object other) {
        return other instanceof FolderItem && java.util.Objects.equals(path, ((FolderItem) other).path);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(path);
    }
}
