package channels

import app.keystore.g0_2

// The text-input channel: JSON method calls on "flutter/textinput", whose calls the text-input plugin answers.
class InputPluginChannel(messenger: g7.BinaryMessenger) {
  val channel = g0_2(messenger, "flutter/textinput", p7.JsonMessageCodec.INSTANCE, null, 15, false)
  var handler: Any? = null
}
