/*
 * Receives a value; r1_2 implements it and j0.t_2 calls it.
 */
package k0;

public interface w1 {
    void a(Object value);
}
