/*
 * Pairs an encoding with its bytes; the array is stored as given, not copied.
 */
package b4;

/** Encoded payload: encoding and bytes. */
public class EncodedPayload {
    public final y3.Encoding encoding;
    public final byte[] bytes;

    public EncodedPayload(y3.Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
