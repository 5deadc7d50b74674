package p;

public final class IntConcat {
    public static String h(int value, String prefix) {
        return prefix + value;
    }
}
