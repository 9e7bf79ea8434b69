/*
 * Gives SdkOptionListener the helper to open, fetched from ThirdPartyHelper on each call instead
 * of kept.
 */
package unnamed;

/**
 * Opens earn option 24 through ThirdPartyHelper's getUserHelper helper.
 */
public class UserOptionListener extends SdkOptionListener {
    public UserOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getUserHelper();
    }
}
