package b4;

import java.util.HashMap;
import java.util.Map;

/** An event: transport name, code, payload, wall and uptime ms, metadata. */
public class TransportEvent {
    public final String a;
    public final Integer b;
    public final EncodedPayload c;
    public final long d;
    public final long e;
    public final Map<String, String> f;

    public TransportEvent(String a, Integer b, EncodedPayload c, long d, long e, Map<String, String> f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public a0.w_2 toBuilder() {
        a0.w_2 builder = new a0.w_2();
        builder.j = a;
        builder.k = b;
        builder.l = c;
        builder.m = d;
        builder.n = e;
        builder.o = new HashMap<>(f);
        return builder;
    }
}
