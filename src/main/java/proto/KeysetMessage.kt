package proto

// A keyset: its keys, each an id and the key bytes.
class KeysetMessage(private val keys: List<Key>) {
  class Key(val id: Int, val value: ByteArray)

  fun keyList(): List<Key> = keys
}
