package m;

import android.app.KeyguardManager;
import android.content.Context;

/** Keyguard calls. */
public final class KeyguardApi23 {
    public static KeyguardManager a(Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    public static boolean b(KeyguardManager manager) {
        return manager.isDeviceSecure();
    }
}
