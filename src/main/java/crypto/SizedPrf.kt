package crypto

// A PRF giving outputs of a chosen length.
interface SizedPrf {
  fun cipherBytes(bs: ByteArray, format: Int): ByteArray
}
