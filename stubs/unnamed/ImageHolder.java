package unnamed;

/** Stand-in for an ad image holder; plain, holds nothing yet. */
public class ImageHolder {
}
