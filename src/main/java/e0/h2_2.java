/*
 * A checked exception carrying a message and an underlying cause.
 */
package e0;

public class h2_2 extends Exception {
    public h2_2(String message, Throwable cause) {
        super(message, cause);
    }
}
