package o0;

import android.os.Handler;
import app.keystore.KeyStoreCipher;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Runs the callable on the handler after the delay; l is its future, j l's completer until then. */
public class HandlerScheduledFuture implements Runnable {
    public final AtomicReference<o1.Completer> j = new AtomicReference<>();
    private final Callable<?> callable;
    public final async.PendingResult l;

    public HandlerScheduledFuture(Handler handler, long delayMs, Callable<?> callable) {
        this.callable = callable;
        l = e5.CallbackToFutureAdapter.a(new KeyStoreCipher(this, handler, callable, 0));
        handler.postDelayed(this, delayMs);
    }

    @Override
    public void run() {
        o1.Completer completer = j.getAndSet(null);
        if (completer != null) {
            try {
                completer.a(callable.call());
            } catch (Exception e) {
                completer.c(e);
            }
        }
    }
}
