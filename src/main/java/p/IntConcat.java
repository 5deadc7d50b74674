/*
 * Appends an int to a prefix; for example, withPrefix(5, "id") gives "id5".
 */
package p;

public final class IntConcat {
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
