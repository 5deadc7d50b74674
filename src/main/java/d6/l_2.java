package d6;

/** HMAC parameters: key size a in bytes, variant c. */
public final class l_2 {
    public final int a;
    public final k_2 c;

    public l_2(int keySize, k_2 variant) {
        a = keySize;
        c = variant;
    }

    /** Whether keys made with these parameters need an id. */
    public boolean a() {
        return c != k_2.e;
    }
}
