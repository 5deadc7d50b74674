package callbacks

import input.KeyHandledCallback
import org.json.JSONObject

// kind 7: hands "handled" to a KeyHandledCallback; kind 14: reads the framework's key event reply (null: not handled)
// and passes it to the kind-7 adapter; any other kind applies its target as a function.
class CallbackAdapter(private val target: Any, private val kind: Int) {
  @Suppress("UNCHECKED_CAST")
  fun applyValue(v: Any?): Any? = when (kind) {
    7 -> (target as KeyHandledCallback).onHandled(v as Boolean)
    14 -> (target as CallbackAdapter).applyValue((v as JSONObject?)?.getBoolean("handled") ?: false)
    else -> (target as (Any?) -> Any?)(v)
  }
}
