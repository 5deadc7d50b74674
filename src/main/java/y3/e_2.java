/*
 * An interface with no members; implementing it adds only the type.
 */
package y3;

public interface e_2 {
}
