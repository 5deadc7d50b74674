/*
 * Appends the decimal int to the prefix: h(5, "x") gives "x5".
 */
package p;

public final class g0_2 {
    public static String h(int value, String prefix) {
        return prefix + value;
    }
}
