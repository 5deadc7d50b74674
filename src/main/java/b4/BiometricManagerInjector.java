package b4;

import android.content.Context;

/** Gives the biometric availability check its Context. */
public class BiometricManagerInjector {
    public final Context context;

    public BiometricManagerInjector(Context context) {
        this.context = context;
    }
}
