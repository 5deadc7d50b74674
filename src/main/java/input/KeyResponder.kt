package input

import android.view.KeyEvent

// Gets each key event and answers through the callback whether it handled it.
interface KeyResponder {
  fun dispatchKeyEvent(event: KeyEvent, callback: KeyHandledCallback)
}
