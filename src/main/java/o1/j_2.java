/*
 * Its one method f receives an o1.i_2 completer and returns an Object.
 */
package o1;

public interface j_2 {
    Object f(i_2 completer);
}
