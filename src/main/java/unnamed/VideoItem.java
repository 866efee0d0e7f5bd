/*
 * Plain holder that VideoStore fills: file path, parent folder path and name, and title.
 */
package unnamed;

/**
 * One video on the device; name is the title shown and searched.
 */
public class VideoItem {
    public String path;
    public String folderPath;
    public String folderName;
    public String name;
}
