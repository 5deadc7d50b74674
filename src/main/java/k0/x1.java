/*
 * Interface over w1 observers; h also takes an Executor, and e returns PendingResult.
 */
package k0;

import java.util.concurrent.Executor;

public interface x1 {
    void h(Executor executor, w1 observer);

    void d(w1 observer);

    async.PendingResult e();
}
