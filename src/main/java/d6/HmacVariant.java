/*
 * Exactly four named variants, compared by identity; the private constructor prevents others, and
 * toString returns the name.
 */
package d6;

/** HMAC parameter variant. */
public final class HmacVariant {
    public static final HmacVariant TINK = new HmacVariant("TINK"), CRUNCHY = new HmacVariant("CRUNCHY"), LEGACY = new HmacVariant("LEGACY"), NO_PREFIX = new HmacVariant("NO_PREFIX");
    private final String name;

    private HmacVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
