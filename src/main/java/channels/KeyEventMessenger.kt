package channels

import app.keystore.g0_2

// The key event channel: JSON messages on "flutter/keyevent".
class KeyEventMessenger(messenger: g7.b_2) {
  val channel = g0_2(messenger, "flutter/keyevent", p7.s_2.a, null, 15, false)
}
