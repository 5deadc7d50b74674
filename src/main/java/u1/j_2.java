package u1;

import android.util.TypedValue;

public class j_2 {
    /** One TypedValue per thread for resource lookups. */
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}
