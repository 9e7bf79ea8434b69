/*
 * Supplies SdkOptionListener with its helper by asking the shared ThirdPartyHelper again each time
 * sdkHelper is called.
 */
package unnamed;

/**
 * Opens earn option 80 through ThirdPartyHelper's getObjectHelper helper.
 */
public class ObjectOptionListener extends SdkOptionListener {
    public ObjectOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getObjectHelper();
    }
}
