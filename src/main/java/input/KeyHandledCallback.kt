package input

// Told once whether a key event was handled.
interface KeyHandledCallback {
  fun onHandled(handled: Boolean)
}
