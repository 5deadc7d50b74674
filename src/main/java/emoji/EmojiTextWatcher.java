/*
 * Processes an EditText's text for emoji as it changes. onTextChanged reads the shared loader's
 * state. When LOADED, it processes the changed range at once. When LOADING, it creates one
 * Runnable the first time and registers it with whenLoaded, so updateText later reprocesses the
 * whole text. Any other state, or enabled being false, leaves the text untouched.
 */
package emoji;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import support.EmojiLoader;

/** Marks the emoji an EditText's text gains, once emoji loading has succeeded. */
public class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    // Re-processes the text when loading ends; waits in the loader's initCallbacks meanwhile.
    public Object initCallback;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void updateText(EditText editText, int loadState) {
        if (loadState == EmojiLoader.LOADED) {
            Editable text = editText.getEditableText();
            EmojiLoader.get().process(text, 0, text.length());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!enabled) {
            return;
        }
        EmojiLoader loader = EmojiLoader.get();
        int state = loader.loadState();
        if (state == EmojiLoader.LOADED) {
            // The changed range runs from start to start + count, so 3 characters inserted at 5
            // give 5..8. The cast requires the changed text to be Spannable.
            loader.process((Spannable) s, start, start + count);
        } else if (state == EmojiLoader.LOADING) {
            if (initCallback == null) {
                initCallback = (Runnable) () -> updateText(editText, EmojiLoader.get().loadState());
            }
            loader.whenLoaded((Runnable) initCallback);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
