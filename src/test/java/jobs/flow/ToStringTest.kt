/*
 * Checks that KeyStoreCipher prints its name and then each linked t_2 node's k value, arrays by
 * content.
 */
package jobs.flow

import app.keystore.KeyStoreCipher
import io.flutter.plugin.platform.t_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToStringTest {
  @Test fun printsValues() {
    val h = KeyStoreCipher("N")
    assertEquals("N{}", h.toString())
    for (v in listOf(1, null, intArrayOf(2, 3))) {
      val n = t_2(10, false)
      n.k = v
      (h.tertiary as t_2).l = n
      h.tertiary = n
    }
    assertEquals("N{1, null, [2, 3]}", h.toString())
  }
}
