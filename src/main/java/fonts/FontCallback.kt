package fonts

import android.graphics.Typeface

// Receives the result of a font request.
interface FontCallback {
  fun typefaceRetrieved(typeface: Typeface?)

  fun requestFailed(code: Int)
}
