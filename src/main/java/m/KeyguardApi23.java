/*
 * Static wrappers that get the KeyguardManager and ask whether the device is secured by a PIN,
 * pattern, password or SIM lock.
 */
package m;

import android.app.KeyguardManager;
import android.content.Context;

/** Keyguard calls. */
public final class KeyguardApi23 {
    public static KeyguardManager getKeyguardManager(Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    public static boolean isDeviceSecure(KeyguardManager manager) {
        return manager.isDeviceSecure();
    }
}
