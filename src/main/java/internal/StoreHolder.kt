/*
 * Holds one nullable, untyped store reference fixed at construction.
 */
package internal

class StoreHolder(val store: Any?)
