package unnamed;

/**
 * The size an ad web view was laid out at.
 */
public final class AdSizeInfo {
}
