package app.keystore;

import java.util.Map;
import javax.crypto.Cipher;

/**
 * kind 15: message channel (k = messenger, l = name, m = codec, n = task queue); kind 0: crypto object (k = Signature,
 * l = Cipher, m = Mac, n = IdentityCredential); any other kind: provider whose get() returns k.
 */
public class g0_2 {
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public int kind;

    public g0_2(g7.BinaryMessenger messenger, String name, Object codec, Object taskQueue, int kind, boolean unused) {
        this.kind = kind;
        k = messenger;
        l = name;
        m = codec;
        n = taskQueue;
    }

    public g0_2(Cipher cipher) {
        l = cipher;
    }

    public g0_2(int kind, Object value) {
        this.kind = kind;
        k = value;
    }

    public Object get() {
        return k;
    }

    public void D(Object handler) {
        ((g7.BinaryMessenger) k).setMessageHandler((String) l, handler);
    }

    /** Encodes the message, sends it on this channel and hands the decoded answer to reply, when one is given. */
    public void send(Map<?, ?> message, callbacks.CallbackAdapter reply) {
        p7.JsonMessageCodec codec = (p7.JsonMessageCodec) m;
        ((g7.BinaryMessenger) k).send((String) l, codec.encode(message), answer -> {
            if (reply != null) {
                reply.applyValue(codec.decode(answer));
            }
        });
    }
}
