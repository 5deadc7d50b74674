/*
 * Plays one of two roles, chosen by constructor. The no-argument form (kind 0) is a mutable
 * builder for a b4.TransportEvent: fields j to o are filled in, put adds metadata and build checks
 * and assembles the event. The two-argument form only stores a value that get() returns.
 */
package a0;

import java.util.HashMap;
import java.util.Map;

/** kind 0: event builder; otherwise a provider whose get() returns its value (the i.Uploader uploader). */
public class w_2 {
    public final int kind;
    private Object value;

    public String j;
    public Integer k;
    public b4.EncodedPayload l;
    public Long m;
    public Long n;
    /**
     * Metadata entries added by put; TransportEvent.toBuilder swaps in a copy of the event's map.
     */
    public Map<String, String> o = new HashMap<>();

    public w_2() {
        kind = 0;
    }

    public w_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public Object get() {
        return value;
    }

    public void put(String name, String value) {
        o.put(name, value);
    }

    public b4.TransportEvent build() {
        // Each absent required field appends its own name, so all gaps are reported in one
        // message; k and o are optional.
        String missing = "";
        if (j == null) {
            missing += " transportName";
        }
        if (l == null) {
            missing += " encodedPayload";
        }
        if (m == null) {
            missing += " eventMillis";
        }
        if (n == null) {
            missing += " uptimeMillis";
        }
        if (!missing.isEmpty()) {
            // With j and m absent the message is "Missing required properties: transportName
            // eventMillis".
            v5.IllegalStateHelper.throwIllegalState("Missing required properties:" + missing);
        }
        // m and n unbox to long here, and o is handed over without copying.
        return new b4.TransportEvent(j, k, l, m, n, o);
    }
}
