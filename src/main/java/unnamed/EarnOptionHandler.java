/*
 * handle returns nothing, so callers can check isAvailable first to learn whether the SDK can open
 * the option.
 */
package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens an SDK-based earn option, and says whether its SDK can do so now.
 */
public interface EarnOptionHandler {
    void handle(EarnOption option);

    boolean isAvailable();
}
