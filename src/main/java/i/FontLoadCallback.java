package i;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/** Font load callback: b receives the typeface, c learns that loading failed. */
public abstract class FontLoadCallback {
    public abstract void onFontLoaded(Typeface typeface);

    public abstract void onFontLoadFailed();

    /** Reports a failure on the main looper, where a success is delivered too. */
    public final void postLoadFailed() {
        new Handler(Looper.getMainLooper()).post(this::onFontLoadFailed);
    }
}
