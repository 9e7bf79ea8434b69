/*
 * An SdkOptionListener whose only difference is its helper: sdkHelper returns getApplovinHelper
 * from the ThirdPartyHelper given.
 */
package unnamed;

/**
 * Opens earn option 81 through ThirdPartyHelper's getApplovinHelper helper.
 */
public class OptionListener extends SdkOptionListener {
    public OptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getApplovinHelper();
    }
}
