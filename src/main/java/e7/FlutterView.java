package e7;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

/** The Flutter view: its engine's binary messenger, its text-input plugin and its keyboard manager. */
public class FlutterView extends View implements KeyboardViewDelegate {
    public io.flutter.plugin.editing.TextInputPlugin textInputPlugin;
    private final g7.BinaryMessenger messenger;
    private final app.keystore.KeyStoreCipher keyboardManager;

    public FlutterView(Context context, g7.BinaryMessenger messenger) {
        super(context);
        this.messenger = messenger;
        keyboardManager = new app.keystore.KeyStoreCipher(this);
    }

    public g7.BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    /** Key events go to the keyboard manager first; the default handling runs when it does not take them. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return keyboardManager.handleEvent(event) || super.dispatchKeyEvent(event);
    }
}
