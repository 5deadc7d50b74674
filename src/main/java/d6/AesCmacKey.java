package d6;

/** AES-CMAC key: parameters, key bytes, output prefix, id. */
public final class AesCmacKey {
    public final AesCmacParameters a;
    public final h2.b_2 b;
    public final j6.Bytes c;
    public final Integer d;

    public AesCmacKey(AesCmacParameters parameters, h2.b_2 keyBytes, j6.Bytes outputPrefix, Integer id) {
        a = parameters;
        b = keyBytes;
        c = outputPrefix;
        d = id;
    }
}
