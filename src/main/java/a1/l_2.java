/*
 * Throws an IllegalStateException whose message is the prefix followed by the value.
 */
package a1;

public final class l_2 {
    public static void l(String prefix, Object value) {
        throw new IllegalStateException(prefix + value);
    }
}
