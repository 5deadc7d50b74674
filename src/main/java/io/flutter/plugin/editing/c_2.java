package io.flutter.plugin.editing;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

/** Input connection over the field's text (d) and its editor info (e). */
public class c_2 extends BaseInputConnection {
    public SpannableStringBuilder d;
    public EditorInfo e;

    public c_2(View view, SpannableStringBuilder text, EditorInfo info) {
        super(view, true);
        d = text;
        e = info;
    }

    @Override
    public Editable getEditable() {
        return d;
    }

    /** Moves the caret one character left or right; with shift the selection's start stays. */
    public boolean d(boolean left, boolean shift) {
        int end = Selection.getSelectionEnd(d);
        return move(Math.max(0, Math.min(d.length(), left ? end - 1 : end + 1)), shift);
    }

    /** Moves the caret up to the start or down to the end of the text (there is no line layout here). */
    public boolean e(boolean up, boolean shift) {
        return move(up ? 0 : d.length(), shift);
    }

    private boolean move(int position, boolean shift) {
        int start = Selection.getSelectionStart(d);
        if (start < 0) {
            return false;
        }
        return setSelection(shift ? start : position, position);
    }
}
