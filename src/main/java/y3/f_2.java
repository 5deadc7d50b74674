/*
 * Declares nothing, so any class can implement it with no extra code.
 */
package y3;

public interface f_2 {
}
