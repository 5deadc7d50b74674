/*
 * Declares an empty public class with no fields or methods.
 */
package i;

public class Uploader {
}
