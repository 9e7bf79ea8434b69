/*
 * Keeps the name of the most recently opened SDK in a static field; each register call overwrites
 * it and logs the name under TAG.
 */
package unnamed;

/**
 * Remembers which third-party SDK the user last opened.
 */
public final class SdkRegistry {
    public static final String TAG = "SdkRegistry";
    /**
     * Null until the first register; neither volatile nor synchronized.
     */
    public static String lastOpenedSdk;

    public static void register(String sdkName) {
        lastOpenedSdk = sdkName;
        Logger2.log(TAG, "Opened SDK: " + sdkName);
    }
}
