/*
 * CompletableFuture that also implements PendingResult and runs listeners on a given executor once
 * it completes in any way.
 */
package o1;

import async.PendingResult;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ResolvableFuture extends CompletableFuture<Object> implements PendingResult {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        // whenComplete fires on success, failure and cancellation alike, and a listener added
        // after completion is run right away through the executor.
        whenComplete((v, t) -> executor.execute(listener));
    }

    public void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
