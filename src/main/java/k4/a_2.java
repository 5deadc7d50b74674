/*
 * Maps a priority to its enum ordinal, so declaration order decides the number.
 */
package k4;

public final class a_2 {
    public static int a(y3.d_2 priority) {
        return priority.ordinal();
    }
}
