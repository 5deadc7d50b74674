package d6;

/** AES-CMAC parameters: key size a and tag size b in bytes, variant c. */
public final class AesCmacParameters {
    public final int a;
    public final int b;
    public final AesCmacVariant c;

    public AesCmacParameters(Integer keySize, Integer tagSize, AesCmacVariant variant) {
        a = keySize;
        b = tagSize;
        c = variant;
    }

    /** Whether keys made with these parameters need an id. */
    public boolean a() {
        return c != AesCmacVariant.e;
    }
}
