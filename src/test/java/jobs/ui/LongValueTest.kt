/*
 * Checks that TaskDispatcher maps each TickSource reading through the CallbackAdapter's function:
 * readValue 3 becomes 30, and readAltValue 5 becomes 50.
 */
package jobs.ui

import app.dispatch.TaskDispatcher
import callbacks.CallbackAdapter
import features.TickSource
import org.junit.Assert.assertEquals
import org.junit.Test

class LongValueTest {
  @Test fun appliesFunctionToReadings() {
    val ticks = object : TickSource {
      override fun readValue() = 3L
      override fun readAltValue() = 5L
    }
    val d = TaskDispatcher(1, ticks, CallbackAdapter({ v: Any? -> v as Long * 10 }, 0))
    assertEquals(30L, d.readLongValue())
    assertEquals(50L, d.readAltLongValue())
  }
}
