package d6;

/** HMAC parameter variant. */
public final class HmacVariant {
    public static final HmacVariant b = new HmacVariant("TINK"), c = new HmacVariant("CRUNCHY"), d = new HmacVariant("LEGACY"), e = new HmacVariant("NO_PREFIX");
    private final String name;

    private HmacVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
