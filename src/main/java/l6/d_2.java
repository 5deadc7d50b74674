/*
 * Empty interface; f5.e_2 implements it and keeps a shared instance c.
 */
package l6;

public interface d_2 {
}
