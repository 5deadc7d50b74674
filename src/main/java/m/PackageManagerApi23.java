/*
 * Reports whether the device declares the fingerprint hardware feature through the package
 * manager.
 */
package m;

import android.content.pm.PackageManager;

/** Package feature check. */
public final class PackageManagerApi23 {
    public static boolean hasFingerprintFeature(PackageManager manager) {
        return manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
