/*
 * Maps a priority to its enum ordinal: DEFAULT 0, LOW 1, HIGH 2.
 */
package k4;

public final class PriorityMapping {
    public static int toInt(y3.Priority priority) {
        return priority.ordinal();
    }
}
