package e5;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableLoader {
    /** Loads a drawable resource styled by the context's theme. */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
