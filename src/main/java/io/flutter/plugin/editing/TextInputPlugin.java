package io.flutter.plugin.editing;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/** Text-input plugin: the input method manager and the last input connection it opened. */
public class TextInputPlugin {
    public InputMethodManager inputMethodManager;
    public InputConnection lastInputConnection;
}
