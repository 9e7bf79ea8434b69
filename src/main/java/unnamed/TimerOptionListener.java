/*
 * SdkOptionListener supplies the option's behaviour. This subclass only picks the helper, reading
 * it from the shared helper on every call.
 */
package unnamed;

/**
 * Opens earn option 25 through ThirdPartyHelper's getTimerHelper helper.
 */
public class TimerOptionListener extends SdkOptionListener {
    public TimerOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getTimerHelper();
    }
}
