package o1;

/** Completes b; c completes when b is cancelled. */
public class Completer {
    public final ResolvableFuture b = new ResolvableFuture();
    public ResolvableFuture c = new ResolvableFuture();

    public Completer() {
        b.a(() -> {
            if (b.isCancelled()) {
                c.complete(null);
            }
        }, Runnable::run);
    }

    public boolean a(Object value) {
        return b.complete(value);
    }

    public boolean c(Throwable error) {
        return b.completeExceptionally(error);
    }
}
