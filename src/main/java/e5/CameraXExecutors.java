/*
 * directExecutor builds a new o0.DirectExecutor on each call.
 */
package e5;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class CameraXExecutors {
    public static o0.DirectExecutor directExecutor() {
        return new o0.DirectExecutor();
    }

    public static Executor mainThreadExecutor() {
        // Each task is posted to a Handler on the main looper.
        return new Handler(Looper.getMainLooper())::post;
    }
}
