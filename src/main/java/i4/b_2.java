/*
 * Declares one no-argument method, g, returning Object.
 */
package i4;

public interface b_2 {
    Object g();
}
