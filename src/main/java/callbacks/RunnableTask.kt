/*
 * One runnable for three jobs chosen by kind: 2 runs b on executor a, 13 reports a capture's level
 * to callback b, and any other kind passes error b to callback a.
 */
package callbacks

import audio.AudioCapture.Callback
import java.util.concurrent.Executor

class RunnableTask(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
  override fun run() = when (kind) {
    2 -> (a as Executor).execute(b as Runnable)
    13 -> (b as Callback).onLevel((a as audio.AudioCapture).audioLevel)
    else -> (a as Callback).onError(b as Throwable)
  }
}
