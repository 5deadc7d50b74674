/*
 * Interface of three methods: h takes an executor and an observer, d takes an observer, and e
 * returns a PendingResult.
 */
package k0;

import java.util.concurrent.Executor;

public interface Observable {
    void h(Executor executor, Observer observer);

    void d(Observer observer);

    async.PendingResult e();
}
