/*
 * Drives an EditText through a TaskDispatcher to check two things. Enabling and disabling the
 * emoji watcher adds and removes its init callback on the shared EmojiLoader, and spans appear
 * only after re-enabling once loading has finished. Key listeners are wrapped once, and only when
 * they accept text.
 */
package jobs.flow

import android.os.Looper
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.widget.EditText
import app.dispatch.TaskDispatcher
import emoji.*
import helpers.EditTextHelper
import io.flutter.plugin.platform.t_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.EmojiLoader

@RunWith(RobolectricTestRunner::class)
class EmojiTest {
  val et = EditText(RuntimeEnvironment.getApplication())
  val td = TaskDispatcher(et)

  @Test fun setEnabled() {
    et.setText("a\uD83D\uDE00")
    // Reaches the watcher through the dispatcher's helper chain with casts, so any change to that
    // chain fails here with a ClassCastException.
    val w = ((td.second as EditTextHelper).impl as t_2).l as EmojiTextWatcher
    val loader = EmojiLoader.get()
    td.setEnabled(true)
    assertTrue(w.initCallback in loader.initCallbacks)
    td.setEnabled(false)
    assertFalse(w.initCallback in loader.initCallbacks)
    shadowOf(Looper.getMainLooper()).idle() // the loader ends its own loading
    // While disabled, finished loading applies no span over the three chars of a plus the
    // surrogate pair.
    assertEquals(0, et.text.getSpans(0, 3, EmojiLoader.EmojiSpan::class.java).size)
    td.setEnabled(true)
    // Re-enabling after loading applies one span over the surrogate pair at indices 1 to 3.
    assertEquals(1, et.text.getSpans(1, 3, EmojiLoader.EmojiSpan::class.java).size)
  }

  @Test fun wrapKeyListener() {
    val digits = DigitsKeyListener.getInstance()
    val text = TextKeyListener.getInstance()
    val wrapped = td.wrapKeyListener(text)!!
    // Digit listeners come back as they are, an already wrapped listener is not wrapped again, and
    // null stays null.
    assertSame(digits, td.wrapKeyListener(digits))
    assertSame(wrapped, td.wrapKeyListener(wrapped))
    assertNull(td.wrapKeyListener(null))
    assertTrue(wrapped is EmojiKeyListener && wrapped.inputType == text.inputType)
  }
}
