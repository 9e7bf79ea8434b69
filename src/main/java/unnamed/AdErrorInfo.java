package unnamed;

/**
 * Why an ad failed.
 */
public class AdErrorInfo {
}
