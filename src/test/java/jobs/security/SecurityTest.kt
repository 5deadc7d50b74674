/*
 * Robolectric tests for key-store wrapping, the AES-CMAC and HMAC parameter and key builders,
 * primitive registration, a truncating PRF, keyset entries, shared-preference editors and the
 * biometric authentication check. gse asserts that a GeneralSecurityException is thrown and that
 * its message starts with a given prefix; most builder failures are checked that way.
 */
package jobs.security

import android.app.KeyguardManager
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import android.security.keystore.KeyGenParameterSpec
import app.dispatch.*
import app.keystore.KeyStoreCipher
import d6.*
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.Security
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import keystorestub.DeviceKeyStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers.setStaticField
import prf.*
import proto.KeysetMessage

@RunWith(RobolectricTestRunner::class)
class SecurityTest {
  private val ctx = RuntimeEnvironment.getApplication()

  private fun gse(m: String, f: () -> Any?) =
    assertTrue(assertThrows(GeneralSecurityException::class.java) { f() }.message!!.startsWith(m))

  /**
   * Two hex digits per byte; an odd-length string would leave a one-digit last chunk.
   */
  private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

  /**
   * Wraps n zero bytes, enough to test key size checks without real key material.
   */
  private fun bytes(n: Int) = h2.b_2(j6.Bytes(ByteArray(n)), 0)

  /**
   * The providers are registered under both store names so the key generator and the cipher find
   * them, and they are always removed in finally. After k() deletes the entries, wrapping and
   * unwrapping fail with messages that name the alias.
   */
  @Test fun secureStorageKey() {
    val ps = listOf(DeviceKeyStore("AndroidKeyStore"), DeviceKeyStore("AndroidKeyStoreBCWorkaround"))
    ps.forEach { Security.addProvider(it) }
    try {
      val alias = "id.satukarya.satukarya_mobile.FlutterSecureStoragePluginKey_t"
      KeyGenerator.getInstance("AES", "AndroidKeyStore").apply { init(KeyGenParameterSpec.Builder(alias, 3).build()) }.generateKey()
      val ksc = KeyStoreCipher(ctx, s6.StorageOptions("_t")) // replaces the AES entry
      val aes = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
      val wrapped = ksc.c(aes)
      assertEquals(aes, KeyStoreCipher(ctx, s6.StorageOptions("_t")).j(wrapped)) // reuses the pair
      ksc.k()
      assertEquals("No certificate found under alias: $alias", assertThrows(Exception::class.java) { ksc.c(aes) }.message)
      assertEquals("No key found under alias: $alias", assertThrows(Exception::class.java) { ksc.j(wrapped) }.message)
    } finally {
      ps.forEach { Security.removeProvider(it.name) }
    }
  }

  /**
   * A 24-byte key is rejected as 192 bits and a 17-byte tag is rejected; building then checks key
   * size, tag size and variant in that order.
   */
  @Test fun aesCmacParameters() {
    val b = KeyStoreCipher(0, false)
    assertTrue(assertThrows(InvalidAlgorithmParameterException::class.java) { b.setKeySize(24) }.message!!.startsWith("Invalid key size 192;"))
    gse("Invalid tag size") { b.setTagSize(17) }
    gse("key size not set") { b.createAesCmacParameters() }
    b.setKeySize(32)
    gse("tag size not set") { b.createAesCmacParameters() }
    b.setTagSize(10)
    gse("variant not set") { b.createAesCmacParameters() }
    b.tertiary = AesCmacVariant.TINK
    val p = b.createAesCmacParameters()
    assertEquals(listOf(32, 10, AesCmacVariant.TINK), listOf(p.keySizeBytes, p.tagSizeBytes, p.variant))
  }

  /**
   * NO_PREFIX gives an empty prefix; LEGACY writes 0 and TINK writes 1, each followed by id 258 as
   * four big-endian bytes (0,0,1,2). A 32-byte key fails the 16-byte size, TINK needs an id and
   * NO_PREFIX refuses one.
   */
  @Test fun aesCmacKey() {
    fun key(v: AesCmacVariant, id: Int?, n: Int = 16) = KeyStoreCipher(0, AesCmacParameters(16, 16, v), bytes(n), id, false).createAesCmacKey()
    assertArrayEquals(byteArrayOf(), key(AesCmacVariant.NO_PREFIX, null).outputPrefix.data)
    assertArrayEquals(byteArrayOf(0, 0, 0, 1, 2), key(AesCmacVariant.LEGACY, 258).outputPrefix.data)
    assertArrayEquals(byteArrayOf(1, 0, 0, 1, 2), key(AesCmacVariant.TINK, 258).outputPrefix.data)
    gse("Key size mismatch") { key(AesCmacVariant.NO_PREFIX, null, 32) }
    gse("Cannot create key without") { key(AesCmacVariant.TINK, null) }
    gse("Cannot create key with ID") { key(AesCmacVariant.NO_PREFIX, 1) }
    gse("Cannot build") { KeyStoreCipher(0, false).createAesCmacKey() }
  }

  /**
   * Same rules as AES-CMAC, with CRUNCHY taking prefix byte 0 and id 9 written as four big-endian
   * bytes.
   */
  @Test fun hmacKey() {
    fun key(v: HmacVariant, id: Int?, n: Int = 32) = KeyStoreCipher(0, HmacParameters(32, v), bytes(n), id, false).createHmacKey()
    assertArrayEquals(byteArrayOf(), key(HmacVariant.NO_PREFIX, null).outputPrefix.data)
    assertArrayEquals(byteArrayOf(0, 0, 0, 0, 9), key(HmacVariant.CRUNCHY, 9).outputPrefix.data)
    assertArrayEquals(byteArrayOf(1, 0, 0, 0, 9), key(HmacVariant.TINK, 9).outputPrefix.data)
    gse("Key size mismatch") { key(HmacVariant.NO_PREFIX, null, 16) }
    gse("Cannot create key without") { key(HmacVariant.TINK, null) }
    gse("Cannot create key with ID") { key(HmacVariant.NO_PREFIX, 1) }
    gse("Cannot build") { KeyStoreCipher(0, false).createHmacKey() }
  }

  /**
   * Registering the same factory again is accepted, and a new key is added to td.first while
   * reg.constructors keeps one entry. A different factory for a key already taken is rejected, as
   * is null.
   */
  @Test fun registerPrimitive() {
    val s = String::class.java
    val i = Int::class.java
    val f = PrimitiveFactory(s, i)
    val reg = PrimitiveRegistry(mapOf(), mapOf(PrimitiveKey(s, i) to f))
    val td = TaskDispatcher(reg)
    td.registerPrimitive(f)
    val g = PrimitiveFactory(i, s)
    td.registerPrimitive(g)
    assertSame(g, (td.first as Map<*, *>)[PrimitiveKey(i, s)])
    assertEquals(1, reg.constructors.size)
    gse("Attempt to register non-equal") { td.registerPrimitive(PrimitiveFactory(s, i)) }
    gse("primitive constructor must be non-null") { td.registerPrimitive(null) }
  }

  @Test fun prf() {
    val k = SecretKeySpec(hex("2b3f4c92420bce57e3989dce43c2c7c5"), "AES")
    val td = TaskDispatcher(0, LargeInputPrf(k), SmallInputPrf(k))
    val m = hex("6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e5130c81c46a35ce411e5fbc1191a0a52eff69f2445df4f9b17ad2b417be66c3710")
    // Ten bytes requested from a 64-byte message give a 10-byte output.
    assertArrayEquals(hex("51f0bebf7e3b9d92fc49"), td.cipherBytes(m, 10)) // RFC 4493 example 4
    // m + 1 appends one byte of value 1, giving 65 bytes; the result matches SmallInputPrf alone.
    assertArrayEquals(SmallInputPrf(k).cipherBytes(m + 1, 16), td.cipherBytes(m + 1, 16))
    // Asking for 17 bytes is rejected.
    assertThrows(InvalidAlgorithmParameterException::class.java) { td.cipherBytes(m, 17) }
  }

  /**
   * create builds one entry per keyset key (id 7, first key byte 5) and keeps the message as
   * td.second.
   */
  @Test fun keysets() {
    val ks = KeysetMessage(listOf(KeysetMessage.Key(7, byteArrayOf(5))))
    val td = TaskDispatcher.create(ks)
    val e = (td.first as List<*>)[0] as KeyEntries.Entry
    assertEquals(listOf(0, 7, 5), listOf(td.kind, e.id, (e.key.k as j6.Bytes).data[0].toInt()))
    assertSame(ks, td.second)
    (TaskDispatcher(ctx, "k", "f").first as SharedPreferences.Editor).putInt("a", 1).commit()
    (TaskDispatcher(ctx, "k", null).first as SharedPreferences.Editor).putInt("a", 2).commit()
    assertEquals(1, ctx.getSharedPreferences("f", 0).getInt("a", 0))
    assertEquals(2, PreferenceManager.getDefaultSharedPreferences(ctx).getInt("a", 0))
    // A null first string argument is rejected.
    assertThrows(IllegalArgumentException::class.java) { TaskDispatcher(ctx, null, "f") }
  }

  @Test fun canAuthenticate() {
    // Sets SDK_INT, queries, and always resets it to 35 before returning.
    fun at(sdk: Int, a: Int): Int {
      setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
      try {
        return KeyStoreCipher(b4.BiometricManagerInjector(ctx)).canAuthenticate(a)
      } finally {
        setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
      }
    }
    assertEquals(listOf(0, -2, 11, 12, 12, 12), listOf(at(35, 15), at(29, 32768), at(29, 33023), at(29, 15), at(28, 15), at(27, 15)))
    // Once the device is secure and has a fingerprint feature, the same queries give different
    // results.
    shadowOf(ctx.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
    shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
    assertEquals(listOf(0, 0, -1, -1), listOf(at(29, 33023), at(29, 255), at(29, 15), at(28, 15)))
    ShadowBuild.setModel("Pixel 4")
    assertEquals(0, at(29, 15))
  }
}
