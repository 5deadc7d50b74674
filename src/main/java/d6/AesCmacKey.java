/*
 * Groups an AES-CMAC key's parameters, key bytes, output prefix and required id. The constructor
 * stores them without checking that they agree.
 */
package d6;

/** AES-CMAC key: parameters, key bytes, output prefix, id. */
public final class AesCmacKey {
    public final AesCmacParameters parameters;
    public final h2.b_2 keyBytes;
    public final j6.Bytes outputPrefix;
    public final Integer idRequirement;

    public AesCmacKey(AesCmacParameters parameters, h2.b_2 keyBytes, j6.Bytes outputPrefix, Integer id) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        idRequirement = id;
    }
}
