package fontload

import android.graphics.Typeface
import android.os.Handler
import fonts.FontCallback

// Outcome of a font request: code 0 brings the typeface, any other code tells why it failed.
class FontResult(val resultCode: Int, val typeface: Typeface?)

// Runs font callbacks on the handler's thread.
class CallbackExecutor(private val handler: Handler) {
  fun execute(task: Runnable) {
    handler.post(task)
  }
}

class FontFailureTask(private val callback: FontCallback, private val code: Int) : Runnable {
  override fun run() = callback.requestFailed(code)
}
