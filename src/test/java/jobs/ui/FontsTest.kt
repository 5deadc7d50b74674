/*
 * Robolectric tests that check drawable and font lookups on a styled-attribute wrapper, and
 * typeface-result dispatch. Each test acts first and then idles the main looper. Callbacks reach
 * `got` only once queued main-thread work runs. Asserting both before and after idling shows that
 * delivery is posted rather than direct, and that call order is kept.
 */
package jobs.ui

import android.R.attr.*
import android.content.ContextWrapper
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Xml
import app.dispatch.TaskDispatcher
import app.keystore.KeyStoreCipher
import fontload.CallbackExecutor
import fontload.FontResult
import fonts.FontCallback
import java.io.StringReader
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class FontsTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Records each callback outcome in arrival order; failures appear as the string "fail".
   */
  private val got = ArrayList<Any?>()
  private val cb = object : i.FontLoadCallback() {
    override fun onFontLoaded(t: Typeface) { got.add(t) }
    override fun onFontLoadFailed() { got.add("fail") }
  }

  // Indices: 0 a color, 1 a png, 2 a string, 3 an XML drawable.
  private fun styled(c: android.content.Context) = KeyStoreCipher.fromStyledAttributes(c, Robolectric.buildAttributeSet()
    .addAttribute(textColor, "#f00").addAttribute(background, "@android:drawable/ic_delete")
    .addAttribute(text, "@android:string/ok").addAttribute(fontFamily, "@android:drawable/btn_default").build(),
    intArrayOf(textColor, background, text, fontFamily), 0)

  @Test fun drawables() {
    val k = styled(app)
    assertTrue(k.resolveDrawable(1) is BitmapDrawable)
    assertTrue(k.resolveDrawable(0) is ColorDrawable)
    k.recycleAttributes()
    // After recycling, even an index that resolved earlier must throw.
    assertThrows(RuntimeException::class.java) { k.resolveDrawable(0) }
  }

  @Test fun fonts() {
    val k = styled(app)
    assertNull(k.loadFont(0, 0, cb))
    assertNull(k.loadFont(2, 0, cb))
    assertNull(k.loadFont(3, 0, cb))
    val file = k.loadFont(1, Typeface.BOLD, cb)
    // Repeating the same index and style returns the identical instance.
    assertSame(file, k.loadFont(1, Typeface.BOLD, cb))
    val p = Xml.newPullParser()
    p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
    // Namespace processing must be on so that lookups by namespace URI match the `a:font`
    // attributes.
    p.setInput(StringReader("<font-family xmlns:a='http://schemas.android.com/apk/res/android'><font a:font='${android.R.drawable.btn_default}'/><font a:font='${android.R.drawable.ic_delete}'/></font-family>"))
    val res = object : Resources(app.assets, null, null) {
      // Three-argument calls (namespace, name, default) return the parsed int attribute, or the
      // default if it is absent; every other call goes to the real parser.
      override fun getXml(id: Int) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XmlResourceParser::class.java)) { _, m, a ->
        if (a?.size == 3) p.getAttributeValue(a[0] as String, a[1] as String)?.toInt() ?: a[2] else m.invoke(p, *a.orEmpty())
      } as XmlResourceParser
    }
    val family = styled(object : ContextWrapper(app) { override fun getResources() = res }).loadFont(3, 0, cb)
    assertTrue(got.isEmpty())
    shadowOf(Looper.getMainLooper()).idle()
    // Six loadFont calls yield five callbacks, delivered in call order.
    assertEquals(listOf("fail", "fail", file, file, family), got)
    assertNotNull(family)
  }

  @Test fun fontResult() {
    val fc = object : FontCallback {
      override fun typefaceRetrieved(typeface: Typeface?) { got.add(typeface) }
      override fun requestFailed(code: Int) { got.add(code) }
    }
    val d = TaskDispatcher(1, CallbackExecutor(Handler(Looper.getMainLooper())), fc)
    d.onTypefaceResult(FontResult(0, Typeface.SERIF))
    // A nonzero code with no typeface is reported through requestFailed with that same code, here
    // -3.
    d.onTypefaceResult(FontResult(-3, null))
    assertTrue(got.isEmpty())
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(Typeface.SERIF, -3), got)
  }
}
