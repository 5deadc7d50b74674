/*
 * An Executor that runs each task at once on the calling thread.
 */
package o0;

public class b_2 implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable r) {
        r.run();
    }
}
