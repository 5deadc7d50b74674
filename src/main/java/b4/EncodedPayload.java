package b4;

/** Encoded payload: encoding and bytes. */
public class EncodedPayload {
    public final y3.Encoding a;
    public final byte[] b;

    public EncodedPayload(y3.Encoding a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
