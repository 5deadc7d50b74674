package e7;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Sends key down/up data to the engine on "flutter/keydata"; the engine answers with one byte, non-zero if handled. */
public class KeyEmbedderResponder implements input.KeyResponder {
    /** The Android plane of Flutter's key ids. */
    private static final long ANDROID_PLANE = 0x1100000000L;

    private final g7.BinaryMessenger messenger;

    public KeyEmbedderResponder(g7.BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public void dispatchKeyEvent(KeyEvent event, input.KeyHandledCallback callback) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.onHandled(false);
            return;
        }
        int c = event.getUnicodeChar() & KeyCharacterMap.COMBINING_ACCENT_MASK;
        byte[] chars = c == 0 ? new byte[0] : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8);
        // Flutter's KeyData, little-endian: the character's byte count, time (µs), type (0 down, 1 up, 2 repeat),
        // physical key, logical key, synthesized, device type (0 keyboard), then the character in UTF-8.
        ByteBuffer data = ByteBuffer.allocate(56 + chars.length).order(ByteOrder.LITTLE_ENDIAN);
        data.putLong(chars.length)
                .putLong(event.getEventTime() * 1000)
                .putLong(action == KeyEvent.ACTION_UP ? 1 : event.getRepeatCount() > 0 ? 2 : 0)
                .putLong(ANDROID_PLANE | event.getScanCode())
                .putLong(ANDROID_PLANE | event.getKeyCode())
                .putLong(0)
                .putLong(0)
                .put(chars)
                .rewind();
        messenger.send("flutter/keydata", data, answer -> callback.onHandled(answer != null && answer.hasRemaining() && answer.get(0) != 0));
    }
}
