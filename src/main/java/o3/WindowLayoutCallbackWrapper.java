package o3;

import android.app.Activity;
import java.util.function.Consumer;

/** A layout callback registered for an activity (a): the consumer (b) and the last layout it got (c). */
public class WindowLayoutCallbackWrapper {
    public final Activity a;
    public final Consumer<l3.WindowLayoutInfo> b;
    public l3.WindowLayoutInfo c;

    public WindowLayoutCallbackWrapper(Activity activity, Consumer<l3.WindowLayoutInfo> callback) {
        a = activity;
        b = callback;
    }
}
