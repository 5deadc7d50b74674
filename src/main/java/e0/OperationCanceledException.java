/*
 * Checked exception for a cancelled operation, carrying a message and a cause.
 */
package e0;

public class OperationCanceledException extends Exception {
    public OperationCanceledException(String message, Throwable cause) {
        super(message, cause);
    }
}
