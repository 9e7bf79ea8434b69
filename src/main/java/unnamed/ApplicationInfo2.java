package unnamed;

/**
 * Information about the app that requests ads.
 */
public interface ApplicationInfo2 {
}
