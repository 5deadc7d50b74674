package a1;

import app.keystore.KeyStoreCipher;

/** Kind 13: resolver giving observable k's value; kind 0: output config, k its MediaFormat. */
public class d_2 implements o1.Resolver {
    public final Object k;
    public final int kind;

    public d_2(Object k, int kind) {
        this.k = k;
        this.kind = kind;
    }

    @Override
    public Object f(o1.Completer completer) {
        completer.set(((androidx.lifecycle.MutableLiveData) ((KeyStoreCipher) k).primary).value);
        return "fetchData";
    }
}
