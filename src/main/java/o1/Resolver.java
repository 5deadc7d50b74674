/*
 * Interface whose method f receives a Completer and returns an Object.
 */
package o1;

public interface Resolver {
    Object f(Completer completer);
}
