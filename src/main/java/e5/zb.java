/*
 * Hands a fresh completer to the resolver's f, then returns that completer's pending result.
 */
package e5;

public final class zb {
    public static async.PendingResult a(o1.j_2 resolver) {
        o1.i_2 completer = new o1.i_2();
        resolver.f(completer);
        return completer.b;
    }
}
