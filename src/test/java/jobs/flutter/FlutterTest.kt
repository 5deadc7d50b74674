/*
 * Robolectric tests for Flutter key handling, text input editing, motion event lookup and several
 * platform channels. Msgr is a fake messenger: it keeps the last message sent on each channel and
 * the handlers set on it, and it answers on the caller's thread. key builds a fresh FlutterView,
 * makes the input method manager report conn as its served connection, and dispatches one key
 * event; rootCalls counts events that reach the view's own key listener.
 */
package jobs.flutter

import android.app.Activity
import android.os.Build
import android.os.Looper
import android.text.InputType
import android.text.Selection
import android.text.SpannableStringBuilder
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.KeyEvent.*
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import app.dispatch.TaskDispatcher
import app.keystore.KeyStoreCipher
import channels.InputPluginChannel
import channels.KeyEventMessenger
import input.KeyHandledCallback
import input.MotionEventId
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.plugin.editing.InputConnectionAdaptor
import io.flutter.plugin.editing.TextInputPlugin
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.PriorityQueue
import java.util.function.Consumer
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers.*
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@RunWith(RobolectricTestRunner::class)
class FlutterTest {
  /**
   * Replies `times` times to each send; a null answer is passed as a null reply on every channel
   * except keydata.
   */
  class Msgr(val answer: String?, var times: Int = 1) : g7.BinaryMessenger {
    val sent = HashMap<String, ByteBuffer>()
    val handlers = HashMap<String, Any>()
    override fun send(c: String, m: ByteBuffer, r: Consumer<ByteBuffer?>) {
      sent[c] = m
      // The engine's empty key data reply counts as unhandled.
      repeat(times) { r.accept(if (c == "flutter/keydata") ByteBuffer.allocate(0) else answer?.let { Charsets.UTF_8.encode(it) }) }
    }
    override fun setMessageHandler(c: String, h: Any) { handlers[c] = h }
    /**
     * Decodes the last message sent on a channel; the !! fails if nothing was sent there.
     */
    fun json(c: String) = JSONObject(Charsets.UTF_8.decode(sent[c]!!).toString())
  }

  private val ctx = RuntimeEnvironment.getApplication()
  private val imm = ctx.getSystemService(InputMethodManager::class.java)!!
  private val m = Msgr(null)
  private var rootCalls = 0

  /**
   * The event uses event time 2 and scancode 45, so the keydata fields can be checked against
   * these numbers.
   */
  private fun key(conn: InputConnection?, code: Int, action: Int = 0, meta: Int = 0) {
    val view = e7.FlutterView(ctx, m)
    view.textInputPlugin = TextInputPlugin().apply { inputMethodManager = imm; lastInputConnection = conn }
    view.setOnKeyListener { _, _, _ -> false.also { rootCalls++ } }
    // isAcceptingText is true while the input method manager serves a connection.
    setField(imm, "mServedInputConnection", conn?.let {
      // Wraps conn in the platform's connection class through reflection; a null conn clears the
      // field, so no text is accepted.
      callConstructor(Class.forName("android.view.inputmethod.RemoteInputConnectionImpl"), from(Looper::class.java, Looper.getMainLooper()),
        from(InputConnection::class.java, it), from(InputMethodManager::class.java, imm), from(View::class.java, view))
    })
    view.dispatchKeyEvent(KeyEvent(0, 2, action, code, 0, meta, 0, 45))
  }

  /**
   * Typing x over the selection 1..3 of "abcd" replaces "bc", giving "axd".
   */
  @Test fun keyboardManager() {
    val text = SpannableStringBuilder("abcd")
    Selection.setSelection(text, 1, 3)
    val info = EditorInfo().apply { imeOptions = EditorInfo.IME_ACTION_SEARCH }
    val c = InputConnectionAdaptor(View(ctx), 7, InputPluginChannel(m), text, info)
    key(c, KEYCODE_X)
    assertEquals("axd", text.toString())
    val d = m.sent["flutter/keydata"]!!.order(ByteOrder.LITTLE_ENDIAN)
    // Seven little-endian longs and then one byte: event time 2 is sent as 2000, and scancode 45
    // and KEYCODE_X are each offset by 0x1100000000.
    assertEquals(listOf(1L, 2000L, 0L, 0x1100000000L + 45, 0x1100000000L + KEYCODE_X, 0L, 0L, 'x'.code.toLong()), List(7) { d.long } + d.get().toLong())
    key(c, KEYCODE_DPAD_LEFT)
    // After x the cursor sits at 2; left moves it to 1 and shift+down extends the selection to the
    // end, giving 1..3.
    key(c, KEYCODE_DPAD_DOWN, meta = META_SHIFT_ON)
    assertEquals(listOf(1, 3), listOf(Selection.getSelectionStart(text), Selection.getSelectionEnd(text)))
    val t = SpannableStringBuilder("a\uD83D\uDE00").also { Selection.setSelection(it, 3) }
    // From the end of "a" plus a surrogate pair, d(true, false) moves the selection end from 3 to
    // 1, across both UTF-16 units of the pair.
    InputConnectionAdaptor(View(ctx), 7, InputPluginChannel(m), t, info).d(true, false)
    assertEquals(1, Selection.getSelectionEnd(t))
    // On a single-line field, Enter sends performAction with client id 7 and the search action and
    // leaves the text unchanged.
    key(c, KEYCODE_ENTER)
    val call = m.json("flutter/textinput")
    assertEquals("TextInputClient.performAction [7,\"TextInputAction.search\"]", "${call["method"]} ${call["args"]}")
    info.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
    // On a multi-line field, Enter replaces the selected "xd" with a newline.
    key(c, KEYCODE_ENTER)
    assertEquals("a\n", text.toString())
    // Every event so far was consumed by the input connection.
    assertEquals(0, rootCalls)
    var sent: KeyEvent? = null
    // A plain BaseInputConnection receives the key through sendKeyEvent.
    key(object : BaseInputConnection(View(ctx), false) {
      override fun sendKeyEvent(e: KeyEvent) = true.also { sent = e }
    }, KEYCODE_A)
    assertNotNull(sent)
    // Not accepting text; a key up: each reaches the root view once, and no view consumed it on the way.
    key(null, KEYCODE_A)
    key(c, KEYCODE_A, ACTION_UP)
    assertEquals(2, rootCalls)
    assertTrue(ShadowLog.getLogsForTag("KeyboardManager").isEmpty())
    // The second reply to one event makes key dispatch throw IllegalStateException.
    m.times = 2
    assertThrows(IllegalStateException::class.java) { key(c, KEYCODE_A) }
  }

  /**
   * The true answer is reported for both key downs; ACTION_MULTIPLE and a null reply are each
   * reported as false. KEYCODE_A is key code 29 in the JSON.
   */
  @Test fun keyChannel() {
    val got = ArrayList<Boolean>()
    val cb = object : KeyHandledCallback { override fun onHandled(handled: Boolean) { got += handled } }
    val m = Msgr("{\"handled\":true}")
    val td = TaskDispatcher(KeyEventMessenger(m))
    td.dispatchKeyEvent(KeyEvent(ACTION_DOWN, KEYCODE_A), cb)
    val map = m.json("flutter/keyevent")
    assertEquals("keydown a 29", "${map["type"]} ${map["character"]} ${map["keyCode"]}")
    td.dispatchKeyEvent(KeyEvent(ACTION_DOWN, KEYCODE_DPAD_LEFT), cb)
    assertEquals("\u0000", m.json("flutter/keyevent")["character"])
    td.dispatchKeyEvent(KeyEvent(ACTION_MULTIPLE, KEYCODE_A), cb)
    TaskDispatcher(KeyEventMessenger(Msgr(null))).dispatchKeyEvent(KeyEvent(ACTION_UP, KEYCODE_A), cb)
    assertEquals(listOf(true, true, false, false), got)
    // The unicode char has its top bit set; byte 56, right after seven 8-byte fields, holds 0x60
    // without that bit.
    e7.KeyEmbedderResponder(m).dispatchKeyEvent(object : KeyEvent(0, 0) { override fun getUnicodeChar() = 0x80000060.toInt() }, cb)
    assertEquals(0x60, m.sent["flutter/keydata"]!!.get(56).toInt())
  }

  @Suppress("UNCHECKED_CAST")
  @Test fun motionEvents() {
    val td = TaskDispatcher(19)
    val e = List(3) { MotionEvent.obtain(0, 0, 0, 0f, 0f, 0) }
    listOf(3L, 5L, 8L).forEachIndexed { i, id ->
      (td.first as LongSparseArray<MotionEvent>).put(id, e[i])
      (td.second as PriorityQueue<Long>).add(id)
    }
    assertSame(e[1], td.pollMotionEvent(MotionEventId(5)))
    assertNull(td.pollMotionEvent(MotionEventId(3)))
    assertNull(td.pollMotionEvent(MotionEventId(6)))
    assertSame(e[2], td.pollMotionEvent(MotionEventId(8)))
  }

  /**
   * The constructor registers itself as the accessibility channel handler, and both dispatch
   * methods pass node, action and arguments on to FlutterJNI.
   */
  @Test fun accessibility() {
    val m = Msgr(null)
    val jni = FlutterJNI()
    val a = io.flutter.view.SemanticsAction()
    val k = KeyStoreCipher(m, jni)
    assertSame(k, (m.handlers["flutter/accessibility"] as h2.b_2).k)
    k.dispatchSemanticsAction(4, a)
    assertSame(a, jni.lastAction)
    k.dispatchSemanticsActionWithArgs(5, a, "x")
    assertEquals(listOf(5, "x"), listOf(jni.lastNode, jni.lastArgs))
  }

  /**
   * Clearing the singleton before and after keeps instances from leaking between tests; the loader
   * shares the injector's executor, which is shut down at the end.
   */
  @Test fun injector() {
    KeyStoreCipher.instance = null
    val k = KeyStoreCipher.getInstance()
    assertSame(k, KeyStoreCipher.getInstance())
    val l = k.primary as j7.FlutterLoader
    assertSame(k.tertiary, l.g)
    assertNotNull(l.f)
    l.g.shutdown()
    KeyStoreCipher.instance = null
  }

  /**
   * Building the handler sets it on the channel and turns off auto handwriting; with SDK_INT at 32
   * the flag is left on. The finally block restores the real SDK level.
   */
  @Test fun textInput() {
    val ch = InputPluginChannel(Msgr(null))
    val v = View(ctx).apply { isAutoHandwritingEnabled = true }
    assertSame(TaskDispatcher(v, imm, ch), ch.handler)
    assertFalse(v.isAutoHandwritingEnabled)
    val sdk = Build.VERSION.SDK_INT
    setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
    try {
      v.isAutoHandwritingEnabled = true
      TaskDispatcher(v, imm, ch)
      assertTrue(v.isAutoHandwritingEnabled)
    } finally {
      setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
  }

  /**
   * A layout change reaches only the wrapper for the same activity, and a second equal info is not
   * delivered again, so seen holds one entry and la.c keeps the first info.
   */
  @Test fun windowLayout() {
    val backend = o3.WindowBackend()
    val k = KeyStoreCipher(h2.b_2(backend, 26))
    val a = Activity()
    val seen = ArrayList<Any>()
    val la = o3.WindowLayoutCallbackWrapper(a) { seen += it }
    backend.layoutCallbacks += la
    backend.layoutCallbacks += o3.WindowLayoutCallbackWrapper(Activity()) { seen += it }
    val info = l3.WindowLayoutInfo(listOf(1))
    k.onLayoutInfoChanged(a, info)
    k.onLayoutInfoChanged(a, l3.WindowLayoutInfo(listOf(1)))
    assertEquals(listOf(info), seen)
    assertSame(info, la.c)
  }
}
