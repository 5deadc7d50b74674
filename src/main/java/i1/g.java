/*
 * Exception carrying an integer code; MediaEncoder.notifyError builds it.
 */
package i1;

public class g extends Exception {
    public final int code;

    public g(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
