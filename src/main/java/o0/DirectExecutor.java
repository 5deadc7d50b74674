/*
 * Executor that runs each task at once on the calling thread.
 */
package o0;

public class DirectExecutor implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable r) {
        r.run();
    }
}
