package k4;

public final class PriorityMapping {
    public static int a(y3.Priority priority) {
        return priority.ordinal();
    }
}
