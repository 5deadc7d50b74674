package s6;

/** Storage options; d() is the suffix of the key alias. */
public class h {
    public final String a;

    public h(String aliasSuffix) {
        a = aliasSuffix;
    }

    public String d() {
        return a;
    }
}
