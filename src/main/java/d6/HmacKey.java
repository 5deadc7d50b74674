package d6;

/** HMAC key: parameters, key bytes, output prefix, id. */
public final class HmacKey {
    public final HmacParameters a;
    public final h2.b_2 b;
    public final j6.Bytes c;
    public final Integer d;

    public HmacKey(HmacParameters parameters, h2.b_2 keyBytes, j6.Bytes outputPrefix, Integer id) {
        a = parameters;
        b = keyBytes;
        c = outputPrefix;
        d = id;
    }
}
