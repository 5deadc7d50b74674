/*
 * A boolean box, false at start, that several pieces of code can share and set.
 */
package refs

class MutableFlag {
  var value = false
}
