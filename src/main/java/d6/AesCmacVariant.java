/*
 * Exactly four named variants, compared by identity; the private constructor prevents others, and
 * toString returns the name.
 */
package d6;

/** AES-CMAC parameter variant. */
public final class AesCmacVariant {
    public static final AesCmacVariant TINK = new AesCmacVariant("TINK"), CRUNCHY = new AesCmacVariant("CRUNCHY"), LEGACY = new AesCmacVariant("LEGACY"), NO_PREFIX = new AesCmacVariant("NO_PREFIX");
    private final String name;

    private AesCmacVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
