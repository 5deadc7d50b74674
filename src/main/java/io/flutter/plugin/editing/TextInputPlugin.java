package io.flutter.plugin.editing;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/** Text-input plugin: the input method manager (b) and the last input connection it opened (j). */
public class TextInputPlugin {
    public InputMethodManager b;
    public InputConnection j;
}
