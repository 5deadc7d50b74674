/*
 * Four fixed variants, distinct by identity since the constructor is private; e_2.a() tests
 * against e, NO_PREFIX.
 */
package d6;

/** AES-CMAC parameter variant. */
public final class d_2 {
    public static final d_2 b = new d_2("TINK"), c = new d_2("CRUNCHY"), d = new d_2("LEGACY"), e = new d_2("NO_PREFIX");
    private final String name;

    private d_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
