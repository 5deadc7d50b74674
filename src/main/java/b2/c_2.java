/*
 * Declares a single get() returning an Object.
 */
package b2;

public interface c_2 {
    Object get();
}
