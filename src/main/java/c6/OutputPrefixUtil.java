/*
 * Builds key output prefixes: an empty one, or five bytes made of a marker byte and the key id.
 */
package c6;

import java.nio.ByteBuffer;

/** Output prefixes: none, 0x00 + id, 0x01 + id. */
public final class OutputPrefixUtil {
    public static final j6.Bytes EMPTY_PREFIX = new j6.Bytes(new byte[0]);

    /**
     * A null id fails with NullPointerException on unboxing.
     */
    public static j6.Bytes getLegacyOutputPrefix(Integer id) {
        return prefix(0, id);
    }

    public static j6.Bytes getTinkOutputPrefix(Integer id) {
        return prefix(1, id);
    }

    private static j6.Bytes prefix(int first, int id) {
        // The id is written big-endian, so marker 1 and id 1 give 01 00 00 00 01.
        return new j6.Bytes(ByteBuffer.allocate(5).put((byte) first).putInt(id).array());
    }
}
