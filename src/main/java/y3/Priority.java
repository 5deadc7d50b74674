/*
 * Three priorities whose ordinals 0, 1 and 2 are the values EventStore stores and matches.
 */
package y3;

public enum Priority {
    DEFAULT, LOW, HIGH
}
