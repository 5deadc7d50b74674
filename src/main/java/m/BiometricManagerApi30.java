/*
 * Wraps the API 30 capability check, which takes a bit set of allowed authenticator types and
 * returns a status code.
 */
package m;

import android.hardware.biometrics.BiometricManager;

/** BiometricManager call of API 30. */
public final class BiometricManagerApi30 {
    public static int canAuthenticate(BiometricManager manager, int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
