/*
 * Declares a single get() returning a value that may be null.
 */
package di

interface InstanceProvider {
  fun get(): Any?
}
