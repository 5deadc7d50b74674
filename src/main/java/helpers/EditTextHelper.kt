package helpers

import android.widget.EditText
import emoji.EmojiTextWatcher
import flow.FlowSink
import io.flutter.plugin.platform.t_2

// kind 0: the emoji helper of an EditText, impl a t_2 whose l is the text watcher it installed.
// kind 1: a flow emitting the values of impl, an Iterable.
class EditTextHelper(val kind: Int, val impl: Any) {
  constructor(editText: EditText) : this(0, t_2(1, false).also {
    val watcher = EmojiTextWatcher(editText)
    editText.addTextChangedListener(watcher)
    it.l = watcher
  })

  suspend fun collectTo(sink: FlowSink) {
    for (value in impl as Iterable<*>) sink.emit(value)
  }
}
