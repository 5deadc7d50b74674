/*
 * Holds one shared plain object, equal only to itself, for identity checks.
 */
package locks

object LockMarkers {
  val UNLOCKED = Any()
}
