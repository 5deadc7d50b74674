package e5;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class CameraXExecutors {
    public static o0.DirectExecutor a() {
        return new o0.DirectExecutor();
    }

    public static Executor d() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
