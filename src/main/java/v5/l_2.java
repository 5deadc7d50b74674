/*
 * j always throws IllegalStateException with the message, so it never returns.
 */
package v5;

public final class l_2 {
    public static void j(String message) {
        throw new IllegalStateException(message);
    }
}
