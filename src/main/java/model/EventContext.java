/*
 * Immutable key whose three fields EventStore.findContextId matches against a row of
 * transport_contexts; the extras may be null.
 */
package model;

import android.util.Base64;

/** A destination: backend name, optional extras and priority. */
public class EventContext {
    public final String a;
    public final byte[] b;
    public final y3.Priority c;

    public EventContext(String backendName, byte[] extras, y3.Priority priority) {
        a = backendName;
        b = extras;
        c = priority;
    }

    @Override
    public String toString() {
        // Flag 2 is Base64.NO_WRAP, so the extras print on one line, and null extras print as
        // nothing, as in EventContext(cct, DEFAULT, ).
        return "EventContext(" + a + ", " + c + ", " + (b == null ? "" : Base64.encodeToString(b, 2)) + ")";
    }
}
