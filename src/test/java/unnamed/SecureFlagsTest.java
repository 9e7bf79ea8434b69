package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.window.SecureFlagPolicy;
import org.junit.Test;

public class SecureFlagsTest {
    /** Only Inherit follows the global flag; SecureOn and SecureOff ignore it. */
    @Test
    public void onlyInheritFollowsTheGlobalFlag() {
        assertTrue(SecureFlagsKt.enabled(SecureFlagPolicy.Inherit, true));
        assertFalse(SecureFlagsKt.enabled(SecureFlagPolicy.Inherit, false));
        assertTrue(SecureFlagsKt.enabled(SecureFlagPolicy.SecureOn, false));
        assertFalse(SecureFlagsKt.enabled(SecureFlagPolicy.SecureOff, true));
    }
}
