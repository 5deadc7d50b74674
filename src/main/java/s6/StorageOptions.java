package s6;

/** Storage options; d() is the suffix of the key alias. */
public class StorageOptions {
    public final String a;

    public StorageOptions(String aliasSuffix) {
        a = aliasSuffix;
    }

    public String d() {
        return a;
    }
}
