/*
 * Takes a class and an l6.d_2 to register for it, and returns a b_2 so calls can chain.
 */
package m6;

public interface b_2 {
    b_2 registerEncoder(Class type, l6.d_2 encoder);
}
