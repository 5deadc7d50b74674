/*
 * Posts itself to a handler with a delay and, when it runs, calls the callable and settles the
 * result through the completer held in completerRef. The constructor builds future with
 * CallbackToFutureAdapter from a KeyStoreCipher resolver that receives this instance, the handler
 * and the callable.
 */
package o0;

import android.os.Handler;
import app.keystore.KeyStoreCipher;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Runs the callable on the handler after the delay; completerRef holds its future's completer until then. */
public class HandlerScheduledFuture implements Runnable {
    public final AtomicReference<o1.Completer> completerRef = new AtomicReference<>();
    private final Callable<?> callable;
    public final async.PendingResult future;

    public HandlerScheduledFuture(Handler handler, long delayMs, Callable<?> callable) {
        this.callable = callable;
        future = e5.CallbackToFutureAdapter.getFuture(new KeyStoreCipher(this, handler, callable, 0));
        handler.postDelayed(this, delayMs);
    }

    @Override
    public void run() {
        // getAndSet(null) takes the completer at most once, so a later run, or a run after the
        // reference was cleared, does nothing.
        o1.Completer completer = completerRef.getAndSet(null);
        if (completer != null) {
            try {
                // An Exception thrown by the callable fails the future instead of escaping onto
                // the handler's thread.
                completer.set(callable.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        }
    }
}
