package p0;

import async.PendingResult;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FuturePropagation {
    /** The completer follows in; with propagateCancel, cancelling it cancels in. */
    public static void f(boolean propagateCancel, PendingResult in, o1.Completer completer, Executor executor) {
        in.addListener(() -> {
            try {
                completer.a(in.get());
            } catch (ExecutionException e) {
                completer.c(e.getCause());
            } catch (Exception e) {
                completer.c(e);
            }
        }, executor);
        if (propagateCancel) {
            completer.c.a(() -> in.cancel(true), e5.CameraXExecutors.a());
        }
    }
}
