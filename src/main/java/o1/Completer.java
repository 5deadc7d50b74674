/*
 * Pairs a settable future with a second future that completes with null when the first one is
 * cancelled, so the other side can react to cancellation.
 */
package o1;

/** Completes future; cancellationFuture completes when future is cancelled. */
public class Completer {
    public final ResolvableFuture future = new ResolvableFuture();
    public ResolvableFuture cancellationFuture = new ResolvableFuture();

    public Completer() {
        // The listener runs inline on the thread that completes future; a normal or failed
        // completion leaves cancellationFuture pending.
        future.a(() -> {
            if (future.isCancelled()) {
                cancellationFuture.complete(null);
            }
        }, Runnable::run);
    }

    public boolean set(Object value) {
        // Returns false if the future was already completed or cancelled.
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
