/*
 * Supplies SdkOptionListener with the helper to check, asking ThirdPartyHelper for it on every
 * call.
 */
package unnamed;

/**
 * Opens earn option 71 through ThirdPartyHelper's getActivityResultHelper helper.
 */
public class ActivityResultOptionListener extends SdkOptionListener {
    public ActivityResultOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getActivityResultHelper();
    }
}
