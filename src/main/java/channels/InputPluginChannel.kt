package channels

// The channel whose calls the text-input plugin answers.
class InputPluginChannel {
  var handler: Any? = null
}
