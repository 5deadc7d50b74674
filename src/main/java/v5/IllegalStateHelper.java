package v5;

public final class IllegalStateHelper {
    public static void j(String message) {
        throw new IllegalStateException(message);
    }
}
