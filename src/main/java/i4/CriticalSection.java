/*
 * Interface with a single method g that returns an Object.
 */
package i4;

public interface CriticalSection {
    Object g();
}
