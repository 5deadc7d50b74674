/*
 * Final holder of a byte array; the constructor stores the array as given and does not copy it.
 */
package j6;

public final class Bytes {
    public final byte[] data;

    public Bytes(byte[] bytes) {
        data = bytes;
    }
}
