/*
 * SdkOptionListener subclass whose only addition is picking the tracking helper from the shared
 * ThirdPartyHelper; the base class does the rest.
 */
package unnamed;

/**
 * Opens earn option 36 through ThirdPartyHelper's getTrackingHelper helper.
 */
public class TrackingOptionListener extends SdkOptionListener {
    public TrackingOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getTrackingHelper();
    }
}
