package v1;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class TypefaceCompat {
    /** Builds typefaces from font files through d. */
    public static final TypefaceCompat INSTANCE = new TypefaceCompat();

    /** Typefaces already built, under the keys of b. */
    public static final m1.LruCache TYPEFACE_CACHE = new m1.LruCache(16);

    /** The typeface of one font file resource in the given style, or null if the file cannot be read. */
    public Typeface createFromFontFile(Context context, Resources resources, int id, String path, int style) {
        try {
            return typeface(new FontFamily.Builder(new Font.Builder(resources, id).build()), style);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds the typeface of a parsed font-family, caches it and posts it to the callback on the
     * main looper; reports a failure when no font can be read.
     */
    public static Typeface createFromFamily(Context context, u1.FontFamilyEntry family, Resources resources, int id, String path, int cookie, int style, i.FontLoadCallback callback) {
        Typeface typeface = null;
        FontFamily.Builder builder = null;
        for (int[] entry : family.fonts) {
            try {
                Font font = new Font.Builder(resources, entry[0]).setWeight(entry[1]).setSlant(entry[2]).build();
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            } catch (IOException e) {
                // A font that cannot be read is left out of the family.
            }
        }
        if (builder != null) {
            typeface = typeface(builder, style);
        }
        if (typeface == null) {
            callback.postLoadFailed();
            return null;
        }
        TYPEFACE_CACHE.store(cacheKey(resources, id, path, cookie, style), typeface);
        final Typeface loaded = typeface;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFontLoaded(loaded));
        return typeface;
    }

    /** Cache key of a font resource in one style. */
    public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.hashCode() + "-" + id + "-" + path + "-" + cookie + "-" + style;
    }

    private static Typeface typeface(FontFamily.Builder family, int style) {
        return new Typeface.CustomFallbackBuilder(family.build()).setStyle(new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)).build();
    }
}
