package unnamed;

/**
 * Stand-in for the media library's cache policy that never evicts.
 */
public class NoEvictionPolicy {
}
