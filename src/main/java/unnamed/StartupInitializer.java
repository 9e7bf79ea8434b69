/*
 * A single static call that hands AppContext's application context to the SDK initializer. No
 * instance is ever needed.
 */
package unnamed;

import com.facebook.FacebookSdk;

/**
 * The set-up SplashActivity runs before it reads the incoming intent: the Facebook SDK, which the
 * app-link lookup and Facebook login that follow need initialized.
 */
public abstract class StartupInitializer {
    public static void init() {
        FacebookSdk.sdkInitialize(AppContext.get());
    }
}
