/*
 * Sets itself as the single observer of the observable's primary MutableLiveData, or clears that
 * slot, and passes each notification on to the observers kept in the secondary map. Each observer
 * is notified on its own executor by a t_2 task of kind 8, which reads the current value from the
 * live data rather than the argument passed in.
 */
package k0;

import app.keystore.KeyStoreCipher;
import java.util.HashMap;

/** Kind 1 starts following the value holder, kind 0 stops; values go to every observer. */
public class ForwardingObserver implements Runnable, Observer {
    private final KeyStoreCipher observable;
    private final int kind;

    public ForwardingObserver(KeyStoreCipher observable, int kind) {
        this.observable = observable;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((androidx.lifecycle.MutableLiveData) observable.primary).observer = kind == 1 ? this : null;
        if (kind == 1) {
            // Pushes the current value to every registered observer as soon as it attaches;
            // onNewData ignores the null argument.
            onNewData(null);
        }
    }

    @Override
    public void onNewData(Object value) {
        HashMap<?, ?> observers = (HashMap<?, ?>) observable.secondary;
        // Locks the map so that entries cannot change during the loop; keys are the observers and
        // values are the executors they are notified on.
        synchronized (observers) {
            observers.forEach((w, e) -> ((java.util.concurrent.Executor) e).execute(new j0.t_2(8, observable, w)));
        }
    }
}
