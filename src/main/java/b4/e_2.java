package b4;

/** Encoded payload: encoding and bytes. */
public class e_2 {
    public final y3.b_2 a;
    public final byte[] b;

    public e_2(y3.b_2 a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
