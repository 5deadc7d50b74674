package channels

import app.keystore.g0_2

// The key event channel: JSON messages on "flutter/keyevent".
class KeyEventMessenger(messenger: g7.BinaryMessenger) {
  val channel = g0_2(messenger, "flutter/keyevent", p7.JsonMessageCodec.INSTANCE, null, 15, false)
}
