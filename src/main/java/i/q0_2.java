/*
 * Empty class that declares no fields, methods or constructors.
 */
package i;

public class q0_2 {
}
