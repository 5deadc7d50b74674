/*
 * One transport event with fields fixed at construction. toBuilder turns it back into an a0.w_2
 * builder holding the same values, so a changed copy can be built without touching this event.
 */
package b4;

import java.util.HashMap;
import java.util.Map;

/** An event: transport name, code, payload, wall and uptime ms, metadata. */
public class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public TransportEvent(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }

    public a0.w_2 toBuilder() {
        a0.w_2 builder = new a0.w_2();
        builder.j = transportName;
        builder.k = code;
        builder.l = encodedPayload;
        // The longs box to Long here, so a later build() finds eventMillis and uptimeMillis
        // present.
        builder.m = eventMillis;
        builder.n = uptimeMillis;
        // The metadata is copied, so puts on the builder leave this event's map unchanged.
        builder.o = new HashMap<>(metadata);
        return builder;
    }
}
