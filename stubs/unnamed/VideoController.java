package unnamed;

/** Stand-in for an ad's video controller; plain, controls nothing. */
public class VideoController {
}
