/*
 * Final wrapper that keeps the given byte array itself rather than a copy.
 */
package j6;

public final class a_2 {
    public final byte[] a;

    public a_2(byte[] bytes) {
        a = bytes;
    }
}
