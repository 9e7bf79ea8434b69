/*
 * Asks AppUtils for the listing of the "flags" asset folder and discards the result.
 */
package unnamed;

/**
 * Reads the asset listings the UI looks up later, so the first lookup on the main thread finds
 * them cached.
 */
public final class AssetPreloader {
    public static void preload() {
        AppUtils.listAssets("flags");
    }
}
