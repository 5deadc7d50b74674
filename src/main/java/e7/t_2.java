package e7;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

/** The Flutter view: its engine's binary messenger, its text-input plugin (u) and its keyboard manager. */
public class t_2 extends View implements f0_2 {
    public io.flutter.plugin.editing.k_2 u;
    private final g7.b_2 messenger;
    private final app.keystore.KeyStoreCipher keyboardManager;

    public t_2(Context context, g7.b_2 messenger) {
        super(context);
        this.messenger = messenger;
        keyboardManager = new app.keystore.KeyStoreCipher(this);
    }

    public g7.b_2 getBinaryMessenger() {
        return messenger;
    }

    /** Key events go to the keyboard manager first; the default handling runs when it does not take them. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return keyboardManager.handleEvent(event) || super.dispatchKeyEvent(event);
    }
}
