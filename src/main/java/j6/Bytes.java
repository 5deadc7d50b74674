package j6;

public final class Bytes {
    public final byte[] a;

    public Bytes(byte[] bytes) {
        a = bytes;
    }
}
