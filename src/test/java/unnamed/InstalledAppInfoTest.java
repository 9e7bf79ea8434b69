/*
 * Checks that InstalledAppInfo, loaded from a PackageInfo, counts a package as a system app
 * exactly when its ApplicationInfo flags contain FLAG_SYSTEM.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppInfoTest {

    /**
     * Builds a minimal PackageInfo with only a package name and the given ApplicationInfo flags,
     * then loads it into a new InstalledAppInfo.
     */
    private static InstalledAppInfo load(int applicationFlags) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.app";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.flags = applicationFlags;
        InstalledAppInfo app = new InstalledAppInfo();
        app.loadPackageInfo(info);
        return app;
    }

    /** A package the system marks as its own counts as a system app; another does not. */
    @Test
    public void aSystemPackageIsASystemApp() {
        assertTrue(load(ApplicationInfo.FLAG_SYSTEM).isSystemApp());
        assertFalse(load(0).isSystemApp());
    }
}
