package androidx.lifecycle;

import android.os.Handler;
import app.keystore.KeyStoreCipher;

/** Kind 3: drops a cancelled scheduled future's completer and pending run. */
public class w_2 implements Runnable {
    private final KeyStoreCipher owner;

    public w_2(KeyStoreCipher owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void run() {
        o0.c_2 future = (o0.c_2) owner.tertiary;
        if (future.j.getAndSet(null) != null) {
            ((Handler) owner.primary).removeCallbacks(future);
        }
    }
}
