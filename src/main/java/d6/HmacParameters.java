package d6;

/** HMAC parameters: key size a in bytes, variant c. */
public final class HmacParameters {
    public final int a;
    public final HmacVariant c;

    public HmacParameters(int keySize, HmacVariant variant) {
        a = keySize;
        c = variant;
    }

    /** Whether keys made with these parameters need an id. */
    public boolean a() {
        return c != HmacVariant.e;
    }
}
