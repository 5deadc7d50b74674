package prf

import crypto.SizedPrf
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import javax.crypto.Mac

// AES-CMAC PRF over one AES key; the output is the CMAC tag cut to the requested length (at most 16).
class SmallInputPrf(private val key: Key) : SizedPrf {
  override fun cipherBytes(bs: ByteArray, format: Int): ByteArray {
    if (format > 16) throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
    val mac = Mac.getInstance("AESCMAC")
    mac.init(key)
    return mac.doFinal(bs).copyOf(format)
  }
}
