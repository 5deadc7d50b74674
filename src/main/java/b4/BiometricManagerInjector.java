package b4;

import android.content.Context;

/** Gives the biometric availability check its Context. */
public class BiometricManagerInjector {
    public final Context a;

    public BiometricManagerInjector(Context context) {
        a = context;
    }
}
