package app.dispatch

import proto.KeysetMessage

// Turns a keyset's keys into entries holding the id and the key bytes.
object KeyEntries {
  class Entry(val id: Int, val key: h2.b_2)

  @JvmStatic
  fun fromKeys(keys: List<KeysetMessage.Key>): List<Entry> = keys.map { Entry(it.id, h2.b_2(j6.Bytes(it.value), 0)) }
}
