/*
 * Declares a single get() returning an Object.
 */
package d4;

public interface b_2 {
    Object get();
}
