package d6;

/** AES-CMAC parameters: key size a and tag size b in bytes, variant c. */
public final class AesCmacParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final AesCmacVariant variant;

    public AesCmacParameters(Integer keySize, Integer tagSize, AesCmacVariant variant) {
        keySizeBytes = keySize;
        tagSizeBytes = tagSize;
        this.variant = variant;
    }

    /** Whether keys made with these parameters need an id. */
    public boolean hasIdRequirement() {
        return variant != AesCmacVariant.NO_PREFIX;
    }
}
