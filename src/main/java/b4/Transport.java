/*
 * Binds an event context and an encoding to the runtime that serves them, with c alongside; all
 * four fields are fixed at construction.
 */
package b4;

/** A transport to one context for one encoding. */
public class Transport {
    public final model.EventContext transportContext;
    public final y3.Encoding encoding;
    public final y3.e_2 c;
    public final TransportRuntime runtime;

    public Transport(model.EventContext transportContext, y3.Encoding encoding, y3.e_2 c, TransportRuntime runtime) {
        this.transportContext = transportContext;
        this.encoding = encoding;
        this.c = c;
        this.runtime = runtime;
    }
}
