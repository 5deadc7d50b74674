/*
 * Methods a and c settle future b with a value or an error and return whether this call settled
 * it. Field c completes with null only when b ends cancelled.
 */
package o1;

/** Completes b; c completes when b is cancelled. */
public class i_2 {
    public final h b = new h();
    public h c = new h();

    public i_2() {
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
