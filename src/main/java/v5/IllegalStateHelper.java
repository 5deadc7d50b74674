/*
 * Throws an IllegalStateException with the given message and never returns normally.
 */
package v5;

public final class IllegalStateHelper {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
