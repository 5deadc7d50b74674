/*
 * Concatenates two strings in order: b("a", "b") gives "ab".
 */
package u7;

public final class b0_2 {
    public static String b(String first, String second) {
        return first + second;
    }
}
