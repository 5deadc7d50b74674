package i;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/** Font load callback: b receives the typeface, c learns that loading failed. */
public abstract class FontLoadCallback {
    public abstract void b(Typeface typeface);

    public abstract void c();

    /** Reports a failure on the main looper, where a success is delivered too. */
    public final void a() {
        new Handler(Looper.getMainLooper()).post(this::c);
    }
}
