package d6;

/** HMAC key: parameters, key bytes, output prefix, id. */
public final class h {
    public final l_2 a;
    public final h2.b_2 b;
    public final j6.a_2 c;
    public final Integer d;

    public h(l_2 parameters, h2.b_2 keyBytes, j6.a_2 outputPrefix, Integer id) {
        a = parameters;
        b = keyBytes;
        c = outputPrefix;
        d = id;
    }
}
