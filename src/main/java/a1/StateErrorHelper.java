package a1;

public final class StateErrorHelper {
    public static void l(String prefix, Object value) {
        throw new IllegalStateException(prefix + value);
    }
}
