/*
 * Declares two reads of a long value, a main one and an alternate one.
 */
package app.dispatch

interface LongValueSource {
  fun readLongValue(): Long

  fun readAltLongValue(): Long
}
