package g7;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

/** The engine's message transport, handed in by the library's caller. */
public interface BinaryMessenger {
    /** Sends a message on a channel; reply gets the answer, null when nobody answered. */
    void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply);

    void setMessageHandler(String channel, Object handler);
}
