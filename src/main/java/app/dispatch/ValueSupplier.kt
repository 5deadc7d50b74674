/*
 * Declares a single get() that hands out a value, which may be null.
 */
package app.dispatch

interface ValueSupplier {
  fun get(): Any?
}
