/*
 * Declares the single action run with an in-house task's EarnOption.
 */
package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens one in-house task when its row is tapped.
 */
public interface InHouseTaskHandler {
    void handle(EarnOption option);
}
