package u1;

import android.util.TypedValue;

public class TempTypedValue {
    /** One TypedValue per thread for resource lookups. */
    public static final ThreadLocal<TypedValue> PER_THREAD = new ThreadLocal<>();
}
