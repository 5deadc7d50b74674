/*
 * Single-method interface whose queryEvents returns an untyped result.
 */
package guard

interface TransactionBlock {
  fun queryEvents(): Any?
}
