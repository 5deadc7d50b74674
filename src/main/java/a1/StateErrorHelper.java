/*
 * Throws IllegalStateException whose message is prefix followed by value's string form.
 */
package a1;

public final class StateErrorHelper {
    public static void failWithValue(String prefix, Object value) {
        throw new IllegalStateException(prefix + value);
    }
}
