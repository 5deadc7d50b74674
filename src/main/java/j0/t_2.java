package j0;

import android.graphics.Typeface;
import app.keystore.KeyStoreCipher;

/** Kind 8: observer b gets observable a's value; kind 22: font callback a gets typeface b. */
public class t_2 implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public t_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((k0.Observer) b).onNewData(((androidx.lifecycle.MutableLiveData) ((KeyStoreCipher) a).primary).value);
        } else {
            ((i.FontLoadCallback) a).onFontLoaded((Typeface) b);
        }
    }
}
