package emoji

import android.text.method.KeyListener

// A key listener of an emoji text field; every call goes to the wrapped listener.
class EmojiKeyListener(listener: KeyListener) : KeyListener by listener
