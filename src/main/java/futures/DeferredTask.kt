package futures

import android.graphics.Typeface
import fonts.FontCallback

// A callback run later; the only kind built (1) hands the typeface to the font callback.
class DeferredTask(kind: Int, private val callback: FontCallback, private val typeface: Typeface?) : Runnable {
  override fun run() = callback.typefaceRetrieved(typeface)
}
