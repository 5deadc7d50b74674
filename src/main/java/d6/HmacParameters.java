package d6;

/** HMAC parameters: key size a in bytes, variant c. */
public final class HmacParameters {
    public final int keySizeBytes;
    public final HmacVariant variant;

    public HmacParameters(int keySize, HmacVariant variant) {
        keySizeBytes = keySize;
        this.variant = variant;
    }

    /** Whether keys made with these parameters need an id. */
    public boolean hasIdRequirement() {
        return variant != HmacVariant.NO_PREFIX;
    }
}
