package o3;

import android.app.Activity;
import java.util.function.Consumer;

/** A layout callback registered for an activity (a): the consumer (b) and the last layout it got (c). */
public class j_2 {
    public final Activity a;
    public final Consumer<l3.i_2> b;
    public l3.i_2 c;

    public j_2(Activity activity, Consumer<l3.i_2> callback) {
        a = activity;
        b = callback;
    }
}
