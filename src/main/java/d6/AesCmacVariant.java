package d6;

/** AES-CMAC parameter variant. */
public final class AesCmacVariant {
    public static final AesCmacVariant b = new AesCmacVariant("TINK"), c = new AesCmacVariant("CRUNCHY"), d = new AesCmacVariant("LEGACY"), e = new AesCmacVariant("NO_PREFIX");
    private final String name;

    private AesCmacVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
