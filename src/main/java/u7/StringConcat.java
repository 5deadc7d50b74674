package u7;

public final class StringConcat {
    public static String b(String first, String second) {
        return first + second;
    }
}
