/*
 * An SdkOptionListener whose only difference is its helper: sdkHelper returns what
 * getOfferwallSdkHelper gives on the ThirdPartyHelper passed in.
 */
package unnamed;

/**
 * Opens earn option 72 through ThirdPartyHelper's getOfferwallSdkHelper helper.
 */
public class OfferwallSdkOptionListener extends SdkOptionListener {
    public OfferwallSdkOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getOfferwallSdkHelper();
    }
}
