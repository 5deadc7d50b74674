package b4;

import android.content.Context;

/** Gives the biometric availability check its Context. */
public class c_2 {
    public final Context a;

    public c_2(Context context) {
        a = context;
    }
}
