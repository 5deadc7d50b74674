package d6;

/** AES-CMAC parameters: key size a and tag size b in bytes, variant c. */
public final class e_2 {
    public final int a;
    public final int b;
    public final d_2 c;

    public e_2(Integer keySize, Integer tagSize, d_2 variant) {
        a = keySize;
        b = tagSize;
        c = variant;
    }

    /** Whether keys made with these parameters need an id. */
    public boolean a() {
        return c != d_2.e;
    }
}
