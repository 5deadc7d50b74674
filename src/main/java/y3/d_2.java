/*
 * Three priorities declared as DEFAULT, LOW, HIGH, so their ordinals are 0, 1 and 2.
 */
package y3;

public enum d_2 {
    DEFAULT, LOW, HIGH
}
