package support

import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

// The emoji loading state every emoji text field shares, and the emoji marking it allows.
class EmojiLoader private constructor() {
  val lock = ReentrantReadWriteLock()
  val initCallbacks: MutableCollection<Any?> = HashSet()
  private var state = LOADING // then LOADED, or any other value when loading failed

  // The emoji data is already on the device, so loading ends as soon as the main looper gets to it.
  init {
    Handler(Looper.getMainLooper()).post { finishLoading(LOADED) }
  }

  fun loadState(): Int = lock.read { state }

  // Runs the callback once loading has ended: now if it has, else from finishLoading.
  fun whenLoaded(callback: Runnable) {
    lock.write {
      if (state == LOADING) {
        initCallbacks.add(callback)
        return
      }
    }
    callback.run()
  }

  fun finishLoading(newState: Int) {
    val waiting = lock.write {
      state = newState
      initCallbacks.toList().also { initCallbacks.clear() }
    }
    waiting.forEach { (it as Runnable).run() }
  }

  // Marks each emoji in text[start, end) with a new EmojiSpan, dropping the marks there before.
  fun process(text: Spannable, start: Int, end: Int) {
    text.getSpans(start, end, EmojiSpan::class.java).forEach(text::removeSpan)
    var i = start
    while (i < end) {
      val cp = Character.codePointAt(text, i)
      val n = Character.charCount(cp)
      if (UCharacter.hasBinaryProperty(cp, UProperty.EMOJI_PRESENTATION)) {
        text.setSpan(EmojiSpan(), i, i + n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      i += n
    }
  }

  class EmojiSpan

  companion object {
    const val LOADING = 0
    const val LOADED = 1
    private val instance = EmojiLoader()

    @JvmStatic
    fun get() = instance
  }
}
