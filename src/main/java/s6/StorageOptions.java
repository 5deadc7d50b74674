package s6;

/** Storage options; getAliasSuffix() is the suffix of the key alias. */
public class StorageOptions {
    public final String aliasSuffix;

    public StorageOptions(String aliasSuffix) {
        this.aliasSuffix = aliasSuffix;
    }

    public String getAliasSuffix() {
        return aliasSuffix;
    }
}
