package compat

import android.view.View

// Calls that exist only from API 33.
object ApiHelper {
  fun prepareView(view: View) {
    view.setAutoHandwritingEnabled(false)
  }
}
