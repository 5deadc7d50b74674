/*
 * Reports whether the package manager lists the fingerprint system feature.
 */
package m;

import android.content.pm.PackageManager;

/** Package feature check. */
public final class i_2 {
    public static boolean a(PackageManager manager) {
        return manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
