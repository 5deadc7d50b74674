/*
 * Static factory that wraps an IdentityCredential in a BiometricPrompt.CryptoObject; that
 * constructor is deprecated, hence the suppressed warning.
 */
package m;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.IdentityCredential;

/** Platform crypto object of API 30. */
public final class CryptoObjectApi30 {
    @SuppressWarnings("deprecation")
    public static BiometricPrompt.CryptoObject fromIdentityCredential(IdentityCredential credential) {
        return new BiometricPrompt.CryptoObject(credential);
    }
}
