package d6;

/** AES-CMAC key: parameters, key bytes, output prefix, id. */
public final class a_2 {
    public final e_2 a;
    public final h2.b_2 b;
    public final j6.a_2 c;
    public final Integer d;

    public a_2(e_2 parameters, h2.b_2 keyBytes, j6.a_2 outputPrefix, Integer id) {
        a = parameters;
        b = keyBytes;
        c = outputPrefix;
        d = id;
    }
}
