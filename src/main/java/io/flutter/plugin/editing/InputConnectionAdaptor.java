package io.flutter.plugin.editing;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Input connection for one text-input client (its id and channel) over the field's text (d) and its editor info (e). */
public class InputConnectionAdaptor extends BaseInputConnection {
    public SpannableStringBuilder d;
    public EditorInfo e;
    private final int client;
    private final channels.InputPluginChannel channel;

    public InputConnectionAdaptor(View view, int client, channels.InputPluginChannel channel, SpannableStringBuilder text, EditorInfo info) {
        super(view, true);
        this.client = client;
        this.channel = channel;
        d = text;
        e = info;
    }

    /** Hands the editor action to the framework as "TextInputClient.performAction" with the client id and action name. */
    @Override
    public boolean performEditorAction(int action) {
        String name;
        switch (action) {
            case EditorInfo.IME_ACTION_NONE:
                name = "none";
                break;
            case EditorInfo.IME_ACTION_GO:
                name = "go";
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                name = "search";
                break;
            case EditorInfo.IME_ACTION_SEND:
                name = "send";
                break;
            case EditorInfo.IME_ACTION_NEXT:
                name = "next";
                break;
            case EditorInfo.IME_ACTION_DONE:
                name = "done";
                break;
            case EditorInfo.IME_ACTION_PREVIOUS:
                name = "previous";
                break;
            default:
                name = "unspecified";
                break;
        }
        Map<String, Object> call = new HashMap<>();
        call.put("method", "TextInputClient.performAction");
        call.put("args", Arrays.asList(client, "TextInputAction." + name));
        channel.getChannel().send(call, null);
        return true;
    }

    @Override
    public Editable getEditable() {
        return d;
    }

    /** Moves the caret one character left or right; with shift the selection's start stays. */
    public boolean d(boolean left, boolean shift) {
        int end = Math.max(0, Selection.getSelectionEnd(d));
        return move(left ? TextUtils.getOffsetBefore(d, end) : TextUtils.getOffsetAfter(d, end), shift);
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
