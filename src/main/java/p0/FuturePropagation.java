/*
 * Copies the outcome of one PendingResult into a Completer when it finishes and can also pass
 * cancellation back the other way.
 */
package p0;

import async.PendingResult;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FuturePropagation {
    /** The completer follows in; with propagateCancel, cancelling it cancels in. */
    public static void propagate(boolean propagateCancel, PendingResult in, o1.Completer completer, Executor executor) {
        in.addListener(() -> {
            try {
                // in is already done when the listener runs, so get does not block.
                completer.set(in.get());
            } catch (ExecutionException e) {
                // Unwraps the ExecutionException so the completer fails with the original cause; a
                // cancellation or interruption falls through to the general catch.
                completer.setException(e.getCause());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, executor);
        if (propagateCancel) {
            // With the direct executor, in is cancelled on the thread that cancelled the
            // completer's future.
            completer.cancellationFuture.a(() -> in.cancel(true), e5.CameraXExecutors.directExecutor());
        }
    }
}
