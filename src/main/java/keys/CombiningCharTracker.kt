package keys

import android.view.KeyCharacterMap

// Folds a pending dead key (accent) into the next key's character.
class CombiningCharTracker {
  private var pendingAccent = 0

  // The character a key press gives, or 0 when it gives none.
  fun combine(codePoint: Int): Char {
    if (codePoint == 0) {
      return 0.toChar()
    }
    var c = codePoint and KeyCharacterMap.COMBINING_ACCENT_MASK
    if (pendingAccent != 0) {
      val combined = KeyCharacterMap.getDeadChar(pendingAccent, c)
      if (combined != 0) {
        c = combined
      }
    }
    pendingAccent = if (codePoint and KeyCharacterMap.COMBINING_ACCENT != 0) c else 0
    return c.toChar()
  }
}
