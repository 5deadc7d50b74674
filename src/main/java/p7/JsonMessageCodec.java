/*
 * Turns a map into UTF-8 JSON bytes and parses UTF-8 bytes back into whatever JSON value they
 * hold; INSTANCE is one shared instance.
 */
package p7;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Message codec: JSON text in UTF-8. */
public class JsonMessageCodec {
    public static final JsonMessageCodec INSTANCE = new JsonMessageCodec();

    public ByteBuffer encode(Map<?, ?> message) {
        return StandardCharsets.UTF_8.encode(new JSONObject(message).toString());
    }

    public Object decode(ByteBuffer message) {
        try {
            // A null buffer yields null; otherwise the result can be a JSONObject, a JSONArray, a
            // string, a number, a Boolean or JSONObject.NULL, and decoding consumes the remaining
            // bytes of the buffer.
            return message == null ? null : new JSONTokener(StandardCharsets.UTF_8.decode(message).toString()).nextValue();
        } catch (JSONException e) {
            // Malformed JSON comes out as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
