/*
 * Runs the resolver at once with a fresh completer and returns that completer's future; the value
 * f returns is dropped.
 */
package e5;

public final class CallbackToFutureAdapter {
    public static async.PendingResult getFuture(o1.Resolver resolver) {
        o1.Completer completer = new o1.Completer();
        resolver.f(completer);
        return completer.future;
    }
}
