/*
 * Holds a context value, possibly null, fixed at construction.
 */
package di

class ContextHolder(val context: Any?)
