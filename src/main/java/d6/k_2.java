/*
 * Four fixed variants, distinct by identity since the constructor is private; l_2.a() tests
 * against e, NO_PREFIX.
 */
package d6;

/** HMAC parameter variant. */
public final class k_2 {
    public static final k_2 b = new k_2("TINK"), c = new k_2("CRUNCHY"), d = new k_2("LEGACY"), e = new k_2("NO_PREFIX");
    private final String name;

    private k_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
