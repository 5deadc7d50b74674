/*
 * a() makes a new o0.b_2; d() gives an executor that posts each task through a new Handler on the
 * main looper.
 */
package e5;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class xb {
    public static o0.b_2 a() {
        return new o0.b_2();
    }

    public static Executor d() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
