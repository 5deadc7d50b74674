/*
 * Builds 5-byte output prefixes: a marker byte, 0 from a(id) and 1 from b(id), then the id as an
 * int, while the field a is the empty prefix.
 */
package c6;

import java.nio.ByteBuffer;

/** Output prefixes: none, 0x00 + id, 0x01 + id. */
public final class t_2 {
    public static final j6.a_2 a = new j6.a_2(new byte[0]);

    public static j6.a_2 a(Integer id) {
        return prefix(0, id);
    }

    public static j6.a_2 b(Integer id) {
        return prefix(1, id);
    }

    private static j6.a_2 prefix(int first, int id) {
        // ByteBuffer is big-endian by default, so a(1) gives 00 00 00 00 01.
        return new j6.a_2(ByteBuffer.allocate(5).put((byte) first).putInt(id).array());
    }
}
