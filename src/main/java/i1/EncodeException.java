/*
 * Checked exception that carries an integer error code along with its message and cause.
 */
package i1;

public class EncodeException extends Exception {
    public final int code;

    public EncodeException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
