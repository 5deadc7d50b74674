package e7;

import android.view.KeyEvent;

/** Collects the answers of every responder to one key event; if none handled it, the keyboard manager's onUnhandled runs. */
public class KeyEventReplyCollector {
    private final app.keystore.KeyStoreCipher manager;
    private final KeyEvent event;
    private int waiting;
    private boolean handled;

    public KeyEventReplyCollector(app.keystore.KeyStoreCipher manager, KeyEvent event) {
        this.manager = manager;
        this.event = event;
        waiting = ((input.KeyResponder[]) manager.primary).length;
    }

    void onReply(boolean handledByResponder) {
        handled |= handledByResponder;
        if (--waiting == 0 && !handled) {
            manager.onUnhandled(event);
        }
    }
}
