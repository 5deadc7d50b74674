package b4;

/** A transport to one context for one encoding. */
public class Transport {
    public final model.EventContext a;
    public final y3.Encoding b;
    public final y3.e_2 c;
    public final TransportRuntime d;

    public Transport(model.EventContext a, y3.Encoding b, y3.e_2 c, TransportRuntime d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
