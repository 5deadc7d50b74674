/*
 * When run, clears the completer of the HandlerScheduledFuture kept in owner.tertiary and, only if
 * one was still set, removes that future from the Handler kept in owner.primary.
 */
package androidx.lifecycle;

import android.os.Handler;
import app.keystore.KeyStoreCipher;

/** Kind 3: drops a cancelled scheduled future's completer and pending run. */
public class ScheduledFutureCancelListener implements Runnable {
    private final KeyStoreCipher owner;

    /**
     * kind is accepted but not stored.
     */
    public ScheduledFutureCancelListener(KeyStoreCipher owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void run() {
        o0.HandlerScheduledFuture future = (o0.HandlerScheduledFuture) owner.tertiary;
        // getAndSet(null) lets only the first run that finds a completer remove the callback.
        if (future.completerRef.getAndSet(null) != null) {
            ((Handler) owner.primary).removeCallbacks(future);
        }
    }
}
