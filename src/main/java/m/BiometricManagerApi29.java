/*
 * Static wrappers over BiometricManager for API level 29: getting the service from a context, the
 * capability check that takes no arguments, and a reflective lookup of the overload that takes a
 * CryptoObject.
 */
package m;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import java.lang.reflect.Method;

/** BiometricManager calls of API 29. */
public final class BiometricManagerApi29 {
    public static BiometricManager create(Context context) {
        // getSystemService returns null when the context offers no BiometricManager.
        return context.getSystemService(BiometricManager.class);
    }

    @SuppressWarnings("deprecation")
    public static int canAuthenticate(BiometricManager manager) {
        // Returns one of BiometricManager's status codes, such as BIOMETRIC_SUCCESS.
        return manager.canAuthenticate();
    }

    /** The hidden canAuthenticate(CryptoObject), or null where the platform lacks it. */
    public static Method getCanAuthenticateWithCryptoMethod() {
        try {
            // getMethod finds only public methods, inherited ones included; the caller must check
            // the returned Method for null.
            return BiometricManager.class.getMethod("canAuthenticate", BiometricPrompt.CryptoObject.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
