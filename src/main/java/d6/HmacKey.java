/*
 * Groups an HMAC key's parameters, key bytes, output prefix and required id. The constructor
 * stores them without checking that they agree.
 */
package d6;

/** HMAC key: parameters, key bytes, output prefix, id. */
public final class HmacKey {
    public final HmacParameters parameters;
    public final h2.b_2 keyBytes;
    public final j6.Bytes outputPrefix;
    public final Integer idRequirement;

    public HmacKey(HmacParameters parameters, h2.b_2 keyBytes, j6.Bytes outputPrefix, Integer id) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        idRequirement = id;
    }
}
