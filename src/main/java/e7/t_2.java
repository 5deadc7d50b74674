package e7;

import android.content.Context;
import android.view.View;

/** The Flutter view: its engine's binary messenger and its text-input plugin (u). */
public class t_2 extends View implements f0_2 {
    public io.flutter.plugin.editing.k_2 u;
    private final g7.b_2 messenger;

    public t_2(Context context, g7.b_2 messenger) {
        super(context);
        this.messenger = messenger;
    }

    public g7.b_2 getBinaryMessenger() {
        return messenger;
    }
}
